// Stand-in for the media3 task wrapper that marks a run done (compile-only: TaskRunnable kind 0); nothing asks whether it is done, so nothing is kept.
package unnamed;

public class RunTracker {
    public void finish() {
    }
}
