// Stand-in for media3 SimpleMetadataDecoder as SampleParser extends it (compile-only; PlayerMenus uses SampleParser as SpliceInfoDecoder).
package unnamed;

import androidx.media3.extractor.metadata.MetadataDecoder;
import java.nio.ByteBuffer;

public abstract class BufferDecoder implements MetadataDecoder {
    public abstract MetadataList decode(DecoderInput input, ByteBuffer buffer);
}
