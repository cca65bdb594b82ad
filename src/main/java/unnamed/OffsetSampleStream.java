/*
 * Shifts another sample feed's timeline by offsetUs. Positions passed in are moved back by the
 * offset, read buffers are moved forward, and the other calls are forwarded unchanged.
 */
package unnamed;

public final class OffsetSampleStream implements SampleFeed {
    public final long offsetUs;
    public final SampleFeed delegate;

    public OffsetSampleStream(SampleFeed sampleFeed, long offsetUs) {
        this.delegate = sampleFeed;
        this.offsetUs = offsetUs;
    }

    @Override
    public final int skipData(long positionUs) {
        // Example: position 3 000 000 with offset 1 000 000 asks the delegate to skip to 2 000
        // 000.
        return this.delegate.skipData(positionUs - this.offsetUs);
    }

    @Override
    public final void maybeThrowError() throws StreamException {
        this.delegate.maybeThrowError();
    }

    @Override
    public final int readData(FormatSlot formatSlot, DecoderBuffer decoderBuffer, int flags) {
        int readData = this.delegate.readData(formatSlot, decoderBuffer, flags);
        // Only a result of -4 has its timestamp shifted; e.g. a sample at 500 000 with offset 1
        // 000 000 becomes 1 500 000.
        if (readData == -4) {
            decoderBuffer.timeUs += this.offsetUs;
        }
        return readData;
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final int getBufferedCount() {
        return this.delegate.getBufferedCount();
    }
}
