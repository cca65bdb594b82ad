// Stand-in for androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder (media3 not served; nothing decodes).
package androidx.media3.extractor.metadata.dvbsi;

import androidx.media3.extractor.metadata.MetadataDecoder;

public final class AppInfoTableDecoder implements MetadataDecoder {
}
