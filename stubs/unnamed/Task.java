// Stand-in for okhttp3.internal.concurrent.Task: one unit of work of a TaskQueue; runOnce returns the delay before the next run, or -1.
package unnamed;

public abstract class Task {
    public TaskQueue queue;
    public long nextExecuteNanos = -1;

    public abstract long runOnce();
}
