// Stand-in for media3 Log (compile-only: TaskRunnable kinds 27/28, SessionUpdateHandler): hands on to android.util.Log.
package unnamed;

import android.util.Log;

public final class Logs {
    private Logs() {
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
