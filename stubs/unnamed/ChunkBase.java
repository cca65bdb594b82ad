// Stand-in for media3 BaseMediaChunk (compile-only: ChunkLoader).
package unnamed;

import java.io.IOException;

public abstract class ChunkBase {
    public final DataRange dataSpec;
    public final TrackedSource dataSource;
    public final TrackFormat trackFormat;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long clippedStartTimeUs;
    public final long clippedEndTimeUs;
    public final long chunkIndex;
    public ChunkOutput output;

    /**
     * trackSelectionReason and trackSelectionData are dropped here, though media3's Chunk keeps
     * both as public fields.
     */
    public ChunkBase(UpstreamSource upstream, DataRange dataSpec, TrackFormat trackFormat, int trackSelectionReason,
            Object trackSelectionData, long startTimeUs, long endTimeUs, long clippedStartTimeUs, long clippedEndTimeUs,
            long chunkIndex) {
        this.dataSource = new TrackedSource(upstream);
        this.dataSpec = dataSpec;
        this.trackFormat = trackFormat;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.clippedStartTimeUs = clippedStartTimeUs;
        this.clippedEndTimeUs = clippedEndTimeUs;
        this.chunkIndex = chunkIndex;
    }

    public abstract long getNextChunkIndex();

    public abstract void load() throws IOException;

    public abstract boolean isLoadCompleted();

    public abstract void cancelLoad();
}
