// Stand-in for okhttp3.internal.concurrent.Task: one unit of work of a TaskQueue; runOnce returns the delay before the next run, or -1.
package unnamed;

public abstract class Task {
    public final String name;
    public TaskQueue queue;
    public long nextExecuteNanos = -1;

    protected Task(String name) {
        this.name = name;
    }

    public abstract long runOnce();
}
