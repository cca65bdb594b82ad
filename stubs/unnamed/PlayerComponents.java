// Stand-in for the media3 ExoPlayerImpl component listener (compile-only: TaskRunnable kind 2/3).
package unnamed;

public final class PlayerComponents {
    public PlayerEngine player;
}
