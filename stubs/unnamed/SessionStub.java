// Stand-in for media3 MediaSessionStub (compile-only: SessionUpdateHandler, MediaSessionToken).
package unnamed;

public abstract class SessionStub {
    public final ControllerRegistry registry;

    public SessionStub(ControllerRegistry registry) {
        this.registry = registry;
    }

    public abstract PlayerInfoSnapshot adjustForSession(PlayerInfoSnapshot playerInfo);

    public abstract PlayerInfoSnapshot adjustForControllers(PlayerInfoSnapshot playerInfo);
}
