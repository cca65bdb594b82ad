// Stand-in for androidx.media3.extractor.metadata.emsg.EventMessageDecoder (media3 not served; nothing decodes).
package androidx.media3.extractor.metadata.emsg;

import androidx.media3.extractor.metadata.MetadataDecoder;

public final class EventMessageDecoder implements MetadataDecoder {
}
