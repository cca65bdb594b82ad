// Stand-in for media3 HlsMediaPlaylist.Segment (compile-only: HlsMediaPlaylist).
package unnamed;

public final class PlaylistSegment extends SegmentBase {
}
