// Stand-in for media3 MediaSessionLegacyStub (compile-only: TaskRunnable kind 27).
package unnamed;

public final class LegacyStub {
    public final ControllerCallback controller;
    public final SessionCompat compat;

    public LegacyStub(ControllerCallback controller, SessionCompat compat) {
        this.controller = controller;
        this.compat = compat;
    }
}
