// Stand-in for media3 Util (compile-only: SeekMapImpl, MediaSessionToken).
package unnamed;

import android.os.Build;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class MediaUtil {
    public static final String DEVICE_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {
    }

    public static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        // The rounding mode is ignored and the quotient truncates toward zero, so 5 × 1 / 2 gives
        // 2 even for CEILING.
        return BigInteger.valueOf(value).multiply(BigInteger.valueOf(multiplier))
                .divide(BigInteger.valueOf(divisor)).longValue();
    }

    /** Index of the largest element below (or, inclusive, equal to) value; -1 or, stayInBounds, 0 when none. */
    public static int binarySearchFloor(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int index = -1;
        for (int i = 0; i < array.length && (array[i] < value || inclusive && array[i] == value); i++) {
            index = i;
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
