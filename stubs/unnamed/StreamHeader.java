// Stand-in for media3 AviStreamHeaderChunk (compile-only: SeekMapImpl).
package unnamed;

public final class StreamHeader {
    public int streamType;
    public int scale;
    public int rate;
    public int length;

    /** 1 audio ("auds"), 2 video ("vids"), -1 otherwise. */
    public int getTrackType() {
        // Text streams get -1 here, where media3 gives them the text track type.
        return streamType == 0x73647561 ? 1 : streamType == 0x73646976 ? 2 : -1;
    }
}
