// Stand-in for media3 HlsMediaPlaylist.SegmentBase (compile-only: HlsMediaPlaylist).
package unnamed;

public class SegmentBase {
    public long relativeStartUs;
    public long lengthUs;
}
