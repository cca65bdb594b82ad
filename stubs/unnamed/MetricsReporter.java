// Stand-in for media3 MediaMetricsListener (compile-only: TaskRunnable kind 21-25).
package unnamed;

import android.media.metrics.PlaybackSession;

public final class MetricsReporter {
    public PlaybackSession session;
}
