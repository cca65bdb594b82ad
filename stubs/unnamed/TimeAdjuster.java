// Stand-in for media3 TimestampAdjuster (compile-only: SampleParser).
package unnamed;

import androidx.media3.common.C;

public final class TimeAdjuster {
    private static final long UNSET = C.TIME_UNSET;
    private final long firstSampleTimestampUs;
    private long timestampOffsetUs = UNSET;
    private long lastUnadjustedTimestampUs = UNSET;

    public TimeAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public long getOffset() {
        return timestampOffsetUs;
    }

    /**
     * Unlike media3's TimestampAdjuster, nothing here is synchronized, and the first-sample value
     * is used as given, with no shared or no-offset mode.
     */
    public long adjustSample(long timeUs) {
        if (timeUs == UNSET) {
            return UNSET;
        }
        if (timestampOffsetUs == UNSET) {
            timestampOffsetUs = firstSampleTimestampUs - timeUs;
        }
        lastUnadjustedTimestampUs = timeUs;
        return timeUs + timestampOffsetUs;
    }

    /** 90 kHz PTS (33 bits, may wrap) to adjusted microseconds. */
    public long adjust(long pts90k) {
        if (pts90k == UNSET) {
            return UNSET;
        }
        if (lastUnadjustedTimestampUs != UNSET) {
            long lastPts = lastUnadjustedTimestampUs * 90000 / 1000000;
            long closestWrapCount = (lastPts + (1L << 32)) / (1L << 33);
            long ptsWrapBelow = pts90k + (1L << 33) * (closestWrapCount - 1);
            long ptsWrapAbove = pts90k + (1L << 33) * closestWrapCount;
            pts90k = Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts) ? ptsWrapBelow : ptsWrapAbove;
        }
        return adjustSample(pts90k * 1000000 / 90000);
    }
}
