package unnamed;

public final class PackedIndex {
    public final byte type;
    public final int offset;

    /**
     * The offset must be non-negative and fit in an int; type keeps only its low 8 bits.
     */
    public PackedIndex(int type, long offset) {
        Utils.checkArgument(offset >= 0L && offset <= Integer.MAX_VALUE);
        this.type = (byte) type;
        this.offset = (int) offset;
    }
}
