// Stand-in for okio.Segment (its constructor differs in okio 3.6), named by the orphan SharedSegmentPool.
package unnamed;

public final class BufferSegment {
    public int pos;
    public int limit;
    public boolean shared;
    public BufferSegment next;
    public BufferSegment prev;

    public BufferSegment() {
    }

    /**
     * data is not kept, unlike okio's Segment.
     */
    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
    }
}
