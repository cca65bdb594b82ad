// Stand-in for media3 PlaylistTimeline (compile-only: TaskRunnable kind 14).
package unnamed;

public final class PlaylistTimeline extends MediaTimeline {
    public MediaTimeline[] children;

    @Override
    public boolean isEmpty() {
        return children.length == 0;
    }
}
