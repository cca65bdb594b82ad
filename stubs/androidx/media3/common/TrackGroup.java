// Stand-in for androidx.media3.common.TrackGroup (media3 not served): formats of one group, typed by their MIME type; equal by id and formats.
package androidx.media3.common;

import java.util.Arrays;
import java.util.Objects;

public final class TrackGroup {
    public final String id;
    public final int length;
    public final int type;
    private final Format[] formats;

    public TrackGroup(String id, Format... formats) {
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
        // With no formats this throws an index error, where media3 rejects an empty group with
        // IllegalArgumentException.
        this.type = MimeTypes.getTrackType(formats[0].sampleMimeType);
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrackGroup && Objects.equals(id, ((TrackGroup) other).id) && Arrays.equals(formats, ((TrackGroup) other).formats);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(id) + Arrays.hashCode(formats);
    }
}
