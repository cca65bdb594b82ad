/*
 * Loads one media chunk, which may cover several consecutive chunk indices, by pulling bytes from
 * a data source through an extractor into a shared output whose sample queues get a timestamp
 * offset. load() can be called again after a failure. loadedPosition records how far the input
 * got, so a later call resumes from that byte and skips the one-time queue and extractor setup.
 * cancelLoad() may run on another thread and is checked between extractor reads. loadCompleted
 * becomes true only when the loop ends without cancellation.
 */
package unnamed;

import androidx.media3.common.C;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;

public final class ChunkLoader extends ChunkBase {

    /**
     * Number of consecutive chunk indices this load covers; getNextChunkIndex adds it to
     * chunkIndex.
     */
    public final int chunkCount;

    /**
     * Subtracted from both clip bounds before the extractor is set up, and written to every sample
     * queue as its timestamp offset.
     */
    public final long sampleOffsetUs;

    public final ExtractorHolder extractorHolder;
    /**
     * Volatile because cancelLoad can be called from a thread other than the loading one; the read
     * loop checks it before each extractor read.
     */
    public volatile boolean loadCanceled;
    /**
     * Bytes consumed so far, counted from dataSpec.position. Zero means no earlier attempt; any
     * other value makes load resume there and skip the setup block.
     */
    public long loadedPosition;
    public boolean loadCompleted;

    public ChunkLoader(UpstreamSource upstream, DataRange dataRange, TrackFormat format, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs, long clippedStartTimeUs, long clippedEndTimeUs, long chunkIndex, int chunkCount, long sampleOffsetUs, ExtractorHolder extractorHolder) {
        super(upstream, dataRange, format, selectionReason, selectionData, startTimeUs, endTimeUs, clippedStartTimeUs, clippedEndTimeUs, chunkIndex);
        this.chunkCount = chunkCount;
        this.sampleOffsetUs = sampleOffsetUs;
        this.extractorHolder = extractorHolder;
    }

    @Override
    public final long getNextChunkIndex() {
        long count = this.chunkCount;
        // For example, chunkIndex 7 with chunkCount 3 gives 10.
        return this.chunkIndex + count;
    }

    @Override
    public final void load() throws EOFException, UnsupportedEncodingException, ParseError, SourceError {
        ChunkOutput output = this.output;
        // Fails fast with a NullPointerException if no output has been attached yet.
        output.getClass();
        if (this.loadedPosition == 0) {
            long offset = this.sampleOffsetUs;
            for (SampleBuffer sampleBuffer : output.sampleQueues) {
                // Only queues whose offset actually changes are flagged for adjustment.
                if (sampleBuffer.timestampOffset != offset) {
                    sampleBuffer.timestampOffset = offset;
                    sampleBuffer.adjustmentPending = true;
                }
            }
            ExtractorHolder holder = this.extractorHolder;
            long start = this.clippedStartTimeUs;
            long end = C.TIME_UNSET;
            // Shifts the clip window into the extractor's timeline. For example,
            // clippedStartTimeUs 10,000,000 with offset 2,000,000 gives 8,000,000. An unset bound
            // stays unset.
            if (start != C.TIME_UNSET) {
                start -= offset;
            } else {
                start = C.TIME_UNSET;
            }
            long clippedEnd = this.clippedEndTimeUs;
            if (clippedEnd != C.TIME_UNSET) {
                end = clippedEnd - offset;
            }
            holder.init(output, start, end);
        }
        try {
            // Reopens the source at loadedPosition. The input starts counting from range.position,
            // so subtracting dataSpec.position afterwards gives the total bytes consumed.
            DataRange range = this.dataSpec.subrange(this.loadedPosition);
            TrackedSource source = this.dataSource;
            ExtractorInputImpl extractorInputImpl = new ExtractorInputImpl(source, range.position, source.open(range));
            try {
                while (!this.loadCanceled) {
                    int result = this.extractorHolder.extractor.read(extractorInputImpl, ExtractorHolder.POSITION_HOLDER);
                    boolean seekRequested = true;
                    if (result != 1) {
                        seekRequested = false;
                    }
                    // A result of 1 is a seek request, which this loader does not support, so
                    // checkState fails. A result of 0 keeps reading, and any other value ends the
                    // loop.
                    Utils.checkState(!seekRequested);
                    if (result != 0) {
                        break;
                    }
                }
                TrackFormat format = this.trackFormat;
                String mimeType = format.sampleMimeType;
                int columns = format.tileColumns;
                int rows = format.tileRows;
                // Image tiles: emit an empty sample for every tile after the first.
                if (MimeUtils.isImage(mimeType) && (columns > 1 || rows > 1) && columns != -1 && rows != -1) {
                    SampleSink sink = output.track(4);
                    int tileCount = columns * rows;
                    long tileDuration = (this.endTimeUs - this.startTimeUs) / tileCount;
                    for (int i = 1; i < tileCount; i++) {
                        sink.sampleData(0, new ParsableByteArray());
                        sink.sampleMetadata(i * tileDuration, 0, 0, 0, null);
                    }
                }
                this.loadedPosition = extractorInputImpl.position - this.dataSpec.position;
            } catch (Throwable th) {
                // Progress is saved even when reading throws, so a retried load resumes instead of
                // re-reading bytes.
                this.loadedPosition = extractorInputImpl.position - this.dataSpec.position;
                throw th;
            }
        } finally {
            // The source is closed after success, failure and cancellation alike.
            IoUtils.closeQuietly(this.dataSource);
        }
        // After a cancel, loadCompleted stays false, so the chunk is not reported as finished.
        this.loadCompleted = !this.loadCanceled;
    }

    @Override
    public final boolean isLoadCompleted() {
        return this.loadCompleted;
    }

    @Override
    public final void cancelLoad() {
        this.loadCanceled = true;
    }
}
