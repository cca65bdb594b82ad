// Stand-in for the media3 device description string (compile-only: TaskRunnable kind 2/3).
package unnamed;

import android.os.Build;

public final class BuildInfo {
    /**
     * Omits Build.MANUFACTURER, which media3's string includes.
     */
    public static final String description = Build.DEVICE + ", " + Build.MODEL + ", " + Build.VERSION.SDK_INT;

    private BuildInfo() {
    }
}
