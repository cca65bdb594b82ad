// Stand-in for library Util members: okhttp3.internal.Util (UTC, okHttpName, handed on to okhttp) and media3 Util (binarySearchCeil, usToMs).
package unnamed;

import androidx.media3.common.C;

import java.util.TimeZone;

public final class Util {
    public static final TimeZone UTC = okhttp3.internal.Util.UTC;
    public static final String clientName = okhttp3.internal.Util.okHttpName;

    private Util() {
    }

    /** media3 binarySearchCeil(array, value, inclusive, stayInBounds=false). */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int lo = 0;
        int hi = array.length;
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (array[mid] < value || (!inclusive && array[mid] == value)) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        return lo;
    }

    public static long usToMs(long timeUs) {
        return (timeUs == C.TIME_UNSET || timeUs == Long.MIN_VALUE) ? timeUs : timeUs / 1000;
    }
}
