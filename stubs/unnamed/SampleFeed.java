// Stand-in for media3 SampleStream (compile-only: OffsetSampleStream).
package unnamed;

public interface SampleFeed {
    int skipData(long positionUs);

    void maybeThrowError() throws StreamException;

    int readData(FormatSlot formatSlot, DecoderBuffer buffer, int flags);

    boolean isReady();

    /**
     * Extra; media3 SampleStream lacks this.
     */
    int getBufferedCount();
}
