// Stand-in for media3 BundledChunkExtractor (compile-only: ChunkLoader).
package unnamed;

import androidx.media3.common.C;

public final class ExtractorHolder {
    public static final SeekPositionHolder POSITION_HOLDER = new SeekPositionHolder();
    public Extractor extractor;

    public void init(ChunkOutput output, long startTimeUs, long endTimeUs) {
        // There is no extractor.init call here, unlike BundledChunkExtractor, which makes it on
        // its first init.
        extractor.seek(0, startTimeUs == C.TIME_UNSET ? 0 : startTimeUs);
    }
}
