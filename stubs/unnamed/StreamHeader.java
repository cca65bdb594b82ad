// Stand-in for media3 AviStreamHeaderChunk (compile-only: SeekMapImpl).
package unnamed;

public final class StreamHeader {
    public final int streamType;
    public final int scale;
    public final int rate;
    public final int length;

    public StreamHeader(int streamType, int scale, int rate, int length) {
        this.streamType = streamType;
        this.scale = scale;
        this.rate = rate;
        this.length = length;
    }

    /** 1 audio ("auds"), 2 video ("vids"), -1 otherwise. */
    public int getTrackType() {
        return streamType == 0x73647561 ? 1 : streamType == 0x73646976 ? 2 : -1;
    }
}
