// Stand-in for media3 BackgroundThreadStateHandler (compile-only: TaskRunnable kind 6).
package unnamed;

public final class StateHandler {
    public Object state;
    public Object handler;
}
