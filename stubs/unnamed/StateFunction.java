// Stand-in for the state update function of media3 BackgroundThreadStateHandler (compile-only: TaskRunnable kind 6).
package unnamed;

public interface StateFunction {
    Object apply(Object state);
}
