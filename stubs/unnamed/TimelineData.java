// Stand-in for media3 Timeline as the session compares it (compile-only: SessionUpdateHandler, TaskRunnable kinds 26-28).
package unnamed;

public final class TimelineData {
}
