// Stand-in for media3 DataSpec (compile-only: ChunkLoader).
package unnamed;

public final class DataRange {
    public final long position;

    public DataRange(long position) {
        this.position = position;
    }

    public DataRange subrange(long offset) {
        return new DataRange(position + offset);
    }
}
