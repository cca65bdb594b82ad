// Stand-in for media3 HlsMediaPlaylist.Part (compile-only: HlsMediaPlaylist).
package unnamed;

public final class PlaylistPart extends SegmentBase {
}
