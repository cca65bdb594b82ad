// Stand-in for the media3 Util search and clamp helpers SeekTableMap uses (compile-only).
package unnamed;

public final class MediaMath {
    private MediaMath() {
    }

    /** Index of the largest element below (or, inclusive, equal to) value; never below 0. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = 0;
        // A run of equal values ends at its last index here; media3 returns the first.
        for (int i = 0; i < array.length && (array[i] < value || inclusive && array[i] == value); i++) {
            index = i;
        }
        return index;
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
