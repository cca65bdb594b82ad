/*
 * Keeps a static timestamp of the last READY, taken from elapsedRealtime, which keeps counting
 * through deep sleep.
 */
package unnamed;

import android.os.SystemClock;

/** Records when a player last reached READY. */
public final class PlaybackMonitor {
    public static long lastReadyTime;

    private PlaybackMonitor() {
    }

    public static void markReady() {
        lastReadyTime = SystemClock.elapsedRealtime();
    }
}
