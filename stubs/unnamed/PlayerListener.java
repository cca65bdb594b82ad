// Stand-in for media3 MediaSessionImpl.PlayerListener (compile-only: TaskRunnable kind 27).
package unnamed;

public final class PlayerListener {
    public final SessionCore session;
    public final WrappedPlayer player;

    public PlayerListener(SessionCore session, WrappedPlayer player) {
        this.session = session;
        this.player = player;
    }
}
