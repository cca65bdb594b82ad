// Stand-in for the media3 task wrapper that marks a run done (compile-only: TaskRunnable kind 0).
package unnamed;

public class RunTracker {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
