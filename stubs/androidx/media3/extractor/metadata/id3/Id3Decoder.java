// Stand-in for androidx.media3.extractor.metadata.id3.Id3Decoder (media3 not served; nothing decodes).
package androidx.media3.extractor.metadata.id3;

import androidx.media3.extractor.metadata.MetadataDecoder;

public final class Id3Decoder implements MetadataDecoder {
    public interface FramePredicate {
    }

    /**
     * framePredicate is ignored.
     */
    public Id3Decoder(FramePredicate framePredicate) {
    }
}
