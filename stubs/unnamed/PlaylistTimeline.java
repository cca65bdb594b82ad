// Stand-in for media3 PlaylistTimeline (compile-only: TaskRunnable kind 14).
package unnamed;

public final class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] children;

    public PlaylistTimeline(MediaTimeline[] children) {
        this.children = children;
    }

    @Override
    public boolean isEmpty() {
        return children.length == 0;
    }
}
