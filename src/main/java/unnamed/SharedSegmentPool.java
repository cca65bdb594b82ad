/*
 * A process-wide pool of buffer segments, split into shards chosen by thread id, where each shard
 * is an atomic stack head. Both recycle and take swap the head for EMPTY_SEGMENT as a busy marker
 * and then restore it. A thread that finds the marker skips pooling or allocates a new segment.
 * The head's limit field carries the shard's pooled byte total.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SharedSegmentPool {
    public static final AtomicReference[] POOL_SHARDS;
    public static final BufferSegment EMPTY_SEGMENT = new BufferSegment(new byte[0], 0, 0, false);
    /**
     * The largest power of two at or below twice the processor count minus one; for example, 4
     * processors give highestOneBit(7) = 4. Because it is a power of two, masking the thread id
     * with SHARD_COUNT - 1 picks a shard.
     */
    public static final int SHARD_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);

    static {
        AtomicReference[] atomicReferenceArr = new AtomicReference[SHARD_COUNT];
        for (int i = 0; i < SHARD_COUNT; i++) {
            atomicReferenceArr[i] = new AtomicReference();
        }
        POOL_SHARDS = atomicReferenceArr;
    }

    public static final void recycle(BufferSegment segment) {
        // Only a segment that is unlinked from any list may be pooled, and shared segments are
        // never pooled.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (segment.shared) {
            return;
        }
        // each thread uses the shard picked by its id
        int shardIndex = (int) (Thread.currentThread().getId() & (SHARD_COUNT - 1));
        AtomicReference shard = POOL_SHARDS[shardIndex];
        BufferSegment first = (BufferSegment) shard.getAndSet(EMPTY_SEGMENT);
        if (first == EMPTY_SEGMENT) {
            return;
        }
        // An empty shard counts as 0 bytes. Each pushed segment adds 8192, and its limit records
        // the new total: with 8192 already pooled, this segment's limit becomes 16384.
        int i = first == null ? 0 : first.limit;
        // a shard holds at most 64 KiB
        if (i >= 65536) {
            shard.set(first);
            return;
        }
        segment.next = first;
        segment.pos = 0;
        segment.limit = i + 8192;
        shard.set(segment);
    }

    public static final BufferSegment take() {
        int shardIndex = (int) (Thread.currentThread().getId() & (SHARD_COUNT - 1));
        AtomicReference shard = POOL_SHARDS[shardIndex];
        BufferSegment segment = (BufferSegment) shard.getAndSet(EMPTY_SEGMENT);
        // Another thread holds this shard, so a new segment is allocated instead of waiting.
        if (segment == EMPTY_SEGMENT) {
            return new BufferSegment();
        }
        if (segment == null) {
            shard.set(null);
            return new BufferSegment();
        }
        shard.set(segment.next);
        // Unlinks the segment and resets limit to 0, which clears the byte total it carried as
        // head.
        segment.next = null;
        segment.limit = 0;
        return segment;
    }
}
