// Stand-in for media3 SampleQueue (compile-only: ChunkLoader).
package unnamed;

public final class SampleBuffer {
    public long timestampOffset;
    public boolean adjustmentPending;
}
