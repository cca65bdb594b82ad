// Stand-in for media3 AnalyticsListener.EventTime (compile-only: TaskRunnable kind 2).
package unnamed;

public final class EventTimestamp {

    public EventTimestamp(long realtimeMs) {
    }
}
