// Stand-in for media3 MediaSessionImpl.PlayerListener (compile-only: TaskRunnable kind 27).
package unnamed;

public final class PlayerListener {

    public PlayerListener(SessionCore session, WrappedPlayer player) {
    }
}
