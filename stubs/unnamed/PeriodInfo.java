// Stand-in for media3 Timeline.Period as ExoPlayerImpl reads it (compile-only: TaskRunnable kind 14).
package unnamed;

public final class PeriodInfo {
    public long offset;
}
