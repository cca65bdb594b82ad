// Stand-in for media3 SimpleMetadataDecoder as IcyMetadataDecoder extends it (compile-only; PlayerMenus uses IcyMetadataDecoder as IcyDecoder).
package unnamed;

import androidx.media3.extractor.metadata.MetadataDecoder;
import java.nio.ByteBuffer;

public abstract class MetadataDecoderBase implements MetadataDecoder {
    public abstract MetadataList decode(MetadataBuffer buffer, ByteBuffer data);
}
