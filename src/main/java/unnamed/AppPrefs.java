/*
 * Process-wide static state with no instances: the settings and the low-RAM flag, plus a
 * standalone range check.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The app's one settings holder: the "ajustes"
 * preferences and the low-RAM flag, filled by Startup.loadPrefs.
 */
public class AppPrefs {
    public static SharedPreferences prefs;
    public static boolean lowRamMode;

    AppPrefs() {
    }

    /** okio's range check (R8 put it here): offset and count must lie within size. */
    public static void checkOffsetAndCount(long size, long offset, long count) {
        // (offset | count) < 0 catches a negative value in either, since OR keeps the sign bit.
        // size - offset < count avoids the overflow that offset + count could hit. For example,
        // size 10, offset 4 and count 7 give 6 < 7, so it throws.
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }
}
