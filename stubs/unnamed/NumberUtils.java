// Stand-in for R8-outlined number helpers: kotlin.ranges coerceIn and media3's bitrate computation.
package unnamed;

import kotlin.ranges.RangesKt;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static long coerceIn(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** Bits per second of {@code bytes} over {@code durationUs}. */
    public static int computeBitrate(long bytes, long durationUs) {
        return durationUs <= 0 ? -1 : (int) (bytes * 8L * 1000000L / durationUs);
    }
}
