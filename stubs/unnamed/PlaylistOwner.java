// Stand-in for the media3 HLS component that owns the playlist tracker (compile-only: TaskRunnable kind 17).
package unnamed;

public final class PlaylistOwner {
    public PlaylistTracker playlistTracker;
}
