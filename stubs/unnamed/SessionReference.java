// Stand-in for media3 DefaultDrmSessionManager.PreacquiredSessionReference (compile-only: TaskRunnable kind 11).
package unnamed;

public final class SessionReference {
    public SessionManager manager;
    public Object eventDispatcher;
    public Object session;
    public boolean released;
}
