// Stand-in for the media3 HLS playlist load callback (compile-only: TaskRunnable kind 17).
package unnamed;

public final class PlaylistCallback {
    public OwnerRef ownerRef;
}
