// Stand-in for media3 BundledChunkExtractor (compile-only: ChunkLoader).
package unnamed;

public final class ExtractorHolder {
    public static final SeekPositionHolder POSITION_HOLDER = new SeekPositionHolder();
    public Extractor extractor;

    public void init(ChunkOutput output, long startTimeUs, long endTimeUs) {
        extractor.seek(0, startTimeUs == -9223372036854775807L ? 0 : startTimeUs);
    }
}
