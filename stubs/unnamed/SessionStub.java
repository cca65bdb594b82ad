// Stand-in for media3 MediaSessionStub (compile-only: SessionUpdateHandler, MediaSessionToken).
package unnamed;

public abstract class SessionStub {
    public ControllerRegistry registry;

    public abstract PlayerInfoSnapshot adjustForSession(PlayerInfoSnapshot playerInfo);

    public abstract PlayerInfoSnapshot adjustForControllers(PlayerInfoSnapshot playerInfo);
}
