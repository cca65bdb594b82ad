// Stand-in for okhttp3.internal.concurrent.TaskQueue: the tasks of one name, ordered by due time.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TaskQueue {
    public Task activeTask;
    public boolean cancelActiveTask;
    public boolean shutdown;
    public final List futureTasks = new ArrayList();

    public TaskQueue(TaskRunner runner, String name) {
    }

    public boolean schedule(Task task, long delayNanos, boolean recurrence) {
        task.queue = this;
        long at = System.nanoTime() + delayNanos;
        int existing = futureTasks.indexOf(task);
        if (existing != -1) {
            if (task.nextExecuteNanos <= at) {
                return false;
            }
            futureTasks.remove(existing);
        }
        task.nextExecuteNanos = at;
        int i = 0;
        while (i < futureTasks.size() && ((Task) futureTasks.get(i)).nextExecuteNanos - System.nanoTime() <= delayNanos) {
            i++;
        }
        futureTasks.add(i, task);
        return i == 0;
    }

    /**
     * Unlike okhttp's cancelAllAndDecide, this drops every pending task and flags any active task,
     * whatever its cancelable setting, and returns nothing.
     */
    public void cancelAll() {
        if (activeTask != null) {
            cancelActiveTask = true;
        }
        futureTasks.clear();
    }
}
