// Stand-in for androidx.media3.common.TrackGroup (media3 not served): formats of one group, typed by their MIME type.
package androidx.media3.common;

public final class TrackGroup {
    public final int length;
    public final int type;
    private final Format[] formats;

    public TrackGroup(String id, Format... formats) {
        this.formats = formats;
        this.length = formats.length;
        this.type = MimeTypes.getTrackType(formats[0].sampleMimeType);
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
