// Stand-in for the R8-merged Runnable of okhttp's TaskRunner (kind 10: run the ready tasks until none is left).
package unnamed;

public final class ApiCaller implements Runnable {
    public final Object owner;

    public ApiCaller(Object owner, byte kind) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TaskRunner runner = (TaskRunner) owner;
        while (true) {
            Task task;
            synchronized (runner) {
                runner.executeCount--;
                task = runner.nextTask();
                if (task == null) {
                    return;
                }
                runner.executeCount++;
            }
            long delay = -1;
            try {
                delay = task.runOnce();
            } finally {
                synchronized (runner) {
                    runner.endTask(task, delay, true);
                }
            }
        }
    }
}
