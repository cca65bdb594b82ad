// Stand-in for a media3 message handler (compile-only: TaskRunnable kind 10).
package unnamed;

public interface AsyncHandler {
    void handle(HandlerMessage message);
}
