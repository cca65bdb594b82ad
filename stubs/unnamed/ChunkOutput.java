// Stand-in for media3 BaseMediaChunkOutput (compile-only: ChunkLoader).
package unnamed;

public final class ChunkOutput {
    public final SampleBuffer[] sampleQueues;
    public final SampleSink sink;

    public ChunkOutput(SampleBuffer[] sampleQueues, SampleSink sink) {
        this.sampleQueues = sampleQueues;
        this.sink = sink;
    }

    /** Every track type goes to the one sink. */
    public SampleSink track(int type) {
        return sink;
    }
}
