package unnamed;

public final class PackedIndex {
    public final byte type;
    public final int offset;

    /**
     * The offset must be non-negative; type keeps only its low 8 bits.
     */
    public PackedIndex(int type, long offset) {
        Utils.checkArgument(offset >= 0L);
        this.type = (byte) type;
        this.offset = (int) offset;
    }
}
