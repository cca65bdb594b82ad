// Stand-in for media3 ParsableByteArray (compile-only: the media internals).
package unnamed;

public final class ParsableByteArray {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray() {
        this(0);
    }

    public ParsableByteArray(int limit) {
        data = new byte[limit];
        this.limit = limit;
    }

    /**
     * Media3 rejects a position outside 0 to limit here; this stub accepts any value.
     */
    public void setPosition(int position) { this.position = position; }
    public void setLimit(int limit) { this.limit = limit; }
    public void skipBytes(int count) { position += count; }
    public int readUnsignedByte() { return data[position++] & 0xFF; }
    public int readUnsignedShort() { return readUnsignedByte() << 8 | readUnsignedByte(); }
    public int readUnsignedInt24() { return readUnsignedShort() << 8 | readUnsignedByte(); }
    public long readUnsignedInt() { return (long) readUnsignedShort() << 16 | readUnsignedShort(); }

    public int readSynchSafeInt() {
        return readUnsignedByte() << 21 | readUnsignedByte() << 14 | readUnsignedByte() << 7 | readUnsignedByte();
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }
}
