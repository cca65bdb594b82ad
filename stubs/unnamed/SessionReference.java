// Stand-in for media3 DefaultDrmSessionManager.PreacquiredSessionReference (compile-only: TaskRunnable kind 11).
package unnamed;

public final class SessionReference {
    public final SessionManager manager;
    public final Object eventDispatcher;
    public Object session;
    public boolean released;

    public SessionReference(SessionManager manager, Object eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }
}
