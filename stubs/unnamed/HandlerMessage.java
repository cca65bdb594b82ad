// Stand-in for a media3 handler message (compile-only: TaskRunnable kind 10).
package unnamed;

public final class HandlerMessage {
}
