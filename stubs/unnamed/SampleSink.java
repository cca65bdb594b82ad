// Stand-in for media3 TrackOutput (compile-only: ChunkLoader).
package unnamed;

public interface SampleSink {
    void sampleData(int length, ParsableByteArray data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
