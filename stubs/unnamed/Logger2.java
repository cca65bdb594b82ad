// Stand-in for R8-outlined library logging/requirement helpers (media3 Log.w, kotlin require).
package unnamed;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void warn(String message) {
        Log.w("GartaTec", message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
