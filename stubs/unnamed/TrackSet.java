// Stand-in for media3 Tracks as the session snapshot holds them (compile-only: TaskRunnable kind 27).
package unnamed;

public final class TrackSet {
    public static final TrackSet EMPTY = new TrackSet();
}
