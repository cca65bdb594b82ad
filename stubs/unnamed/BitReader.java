// Stand-in for media3 ParsableBitArray (compile-only: SampleParser).
package unnamed;

public final class BitReader {
    private byte[] data = new byte[0];
    private int bitPosition;

    public void reset(byte[] data, int limit) {
        // limit is ignored; media3 keeps it as the readable end.
        this.data = data;
        bitPosition = 0;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            value = value << 1 | (data[bitPosition / 8] >> (7 - bitPosition % 8)) & 1;
        }
        return value;
    }
}
