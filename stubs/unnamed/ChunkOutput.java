// Stand-in for media3 BaseMediaChunkOutput (compile-only: ChunkLoader).
package unnamed;

public final class ChunkOutput {
    public SampleBuffer[] sampleQueues;
    public SampleSink sink;

    /** Every track type goes to the one sink. */
    public SampleSink track(int type) {
        return sink;
    }
}
