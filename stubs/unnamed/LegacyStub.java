// Stand-in for media3 MediaSessionLegacyStub (compile-only: TaskRunnable kind 27).
package unnamed;

public final class LegacyStub {
    public ControllerCallback controller;
    public SessionCompat compat;
}
