// Stand-in for media3 AnalyticsListener.EventTime (compile-only: TaskRunnable kind 2).
package unnamed;

public final class EventTimestamp {
    public final long realtimeMs;

    public EventTimestamp(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
