/*
 * Schedules timed tasks grouped in TaskQueues and runs them through runnables handed to the
 * backend's executor. A queue sits in readyQueues while it has future tasks and nothing running,
 * and in busyQueues while one of its tasks is active. nextTask moves a due task's queue from ready
 * to busy, and endTask moves it back. When nothing is due, one thread blocks in nextTask on this
 * object's monitor until the earliest task is due, and updateQueue either wakes it or launches
 * another runner. Because these methods call wait and notify, callers must hold this object's
 * lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Logger;

public final class TaskRunner {
    public static final Logger LOGGER;
    public static final TaskRunner INSTANCE;
    public final TaskRunnerBackend backend;
    /**
     * Queues whose activeTask is set; endTask removes a queue when its task ends.
     */
    public final ArrayList busyQueues;
    public int executeCount;
    /**
     * Absolute System.nanoTime deadline of the current wait, compared against new work to decide
     * whether to wake the waiter.
     */
    public long nextExecuteNanos;
    public final ArrayList readyQueues;
    public final ApiCaller runnable;
    /**
     * Starts at 10000, so the first queues are named Q10000, Q10001 and so on.
     */
    public int queueCounter;
    public final Logger logger;
    /**
     * launchRunner submits a runner only while executeCount does not exceed this. With both at 0,
     * the first call submits one and raises executeCount to 1.
     */
    public int maxExecuteCount;
    /**
     * True while a thread is inside nextTask's timed wait; other callers then notify it instead of
     * launching a runner.
     */
    public boolean waiting;


    public TaskRunner(TaskRunnerBackend backend) {
        this.backend = backend;
        this.logger = LOGGER;
        this.queueCounter = 10000;
        this.busyQueues = new ArrayList();
        this.readyQueues = new ArrayList();
        this.runnable = new ApiCaller(this, (byte) 10);
    }


    static {
        // Builds the shared instance. Its backend threads come from a daemon thread factory named
        // after Util.clientName plus " TaskRunner".
        Logger logger = Logger.getLogger(TaskRunner.class.getName());
        LOGGER = logger;
        String threadName = Util.clientName + " TaskRunner";
        ThreadFactory namedThreadFactory = okhttp3.internal.Util.threadFactory(threadName, true);
        INSTANCE = new TaskRunner(new TaskRunnerBackend(namedThreadFactory));
    }


    public final void endTask(Task task, long delayNanos, boolean launchRunner) {
        TimeZone timeZone = Util.UTC;
        TaskQueue taskQueue = task.queue;
        taskQueue.getClass();
        // Precondition: task must be its queue's active task, or an IllegalStateException is
        // thrown.
        if (taskQueue.activeTask == task) {
            boolean cancelled = taskQueue.cancelActiveTask;
            taskQueue.cancelActiveTask = false;
            taskQueue.activeTask = null;
            this.busyQueues.remove(taskQueue);
            // A delay of -1 means no repeat. A task is also not rescheduled when it was cancelled
            // while running or when its queue has shut down.
            if (delayNanos != -1 && !cancelled && !taskQueue.shutdown) {
                taskQueue.schedule(task, delayNanos, true);
            }
            if (!taskQueue.futureTasks.isEmpty()) {
                this.readyQueues.add(taskQueue);
                // A new runner is started here only when launchRunner is false.
                if (!launchRunner) {
                    launchRunner();
                    return;
                }
                return;
            }
            return;
        }
        throw new IllegalStateException("Check failed.");
    }


    public final Task nextTask() {
        TimeZone timeZone = Util.UTC;
        while (!this.readyQueues.isEmpty()) {
            long nanoTime = System.nanoTime();
            long minDelayNanos = Long.MAX_VALUE;
            Iterator<TaskQueue> iterator = this.readyQueues.iterator();
            Task task = null;
            boolean multipleReady = false;

            TaskQueue queue;
            while (true) {
                if (iterator.hasNext()) {
                    queue = iterator.next();
                    // Only the first entry of each queue's futureTasks is checked.
                    Task candidate = (Task) queue.futureTasks.get(0);
                    long delay = Math.max(0L, candidate.nextExecuteNanos - nanoTime);
                    // Example: a head due 5 ms from now sets minDelayNanos to 5 000 000. A head
                    // already due, with its delay clamped to 0, is taken, and a second due head
                    // stops the scan.
                    if (delay > 0) {
                        minDelayNanos = Math.min(delay, minDelayNanos);
                    } else if (task != null) {
                        multipleReady = true;
                        break;
                    } else {
                        task = candidate;
                    }
                } else {
                    multipleReady = false;
                    break;
                }
            }
            if (task != null) {
                TimeZone timeZone2 = Util.UTC;
                // The chosen task leaves its queue's future list, and the queue moves from ready
                // to busy, so no other runner picks that queue before endTask.
                task.nextExecuteNanos = -1;
                TaskQueue taskQueue = task.queue;
                taskQueue.getClass();
                taskQueue.futureTasks.remove(task);
                this.readyQueues.remove(taskQueue);
                taskQueue.activeTask = task;
                this.busyQueues.add(taskQueue);
                // Another runner is launched when a second task is already due, or when other
                // ready queues remain and no thread is waiting to watch them.
                if (multipleReady || (!this.waiting && !this.readyQueues.isEmpty())) {
                    launchRunner();
                }
                return task;
            } else {
                if (this.waiting) {
                    // Another thread is already waiting. It is woken only if the earliest delay is
                    // sooner than its deadline, so it can recompute, and this caller returns null.
                    if (minDelayNanos < this.nextExecuteNanos - nanoTime) {
                        notify();
                    }
                    return null;
                }
                // Nothing is due yet: wait until the earliest task is.
                this.waiting = true;
                this.nextExecuteNanos = nanoTime + minDelayNanos;
                try {
                    if (minDelayNanos > 0) {
                        TimeZone timeZone3 = Util.UTC;

                        // Splits the delay for wait(millis, nanos): 2 500 000 ns gives 2 ms and
                        // 500 000 ns.
                        long waitMillis = minDelayNanos / 1000000;
                        Long.signum(waitMillis);
                        long waitNanos = minDelayNanos - (waitMillis * 1000000);

                        if (waitMillis > 0 || minDelayNanos > 0) {
                            wait(waitMillis, (int) waitNanos);
                        }
                    }
                } catch (InterruptedException e) {
                    TimeZone timeZone4 = Util.UTC;
                    // On interrupt, every busy and ready queue is cancelled, and ready queues left
                    // without future tasks are dropped. The loops run backwards so that removal by
                    // index skips no entry.
                    for (int i = this.busyQueues.size() - 1; -1 < i; i--) {
                        ((TaskQueue) this.busyQueues.get(i)).cancelAll();
                    }
                    for (int i = this.readyQueues.size() - 1; -1 < i; i--) {
                        TaskQueue readyQueue = (TaskQueue) this.readyQueues.get(i);
                        readyQueue.cancelAll();
                        if (readyQueue.futureTasks.isEmpty()) {
                            this.readyQueues.remove(i);
                        }
                    }
                } finally {
                    // Cleared even after an interrupt; the outer loop then rescans the ready
                    // queues.
                    this.waiting = false;
                }
            }
        }
        return null;
    }


    public final void updateQueue(TaskQueue taskQueue) {
        taskQueue.getClass();
        TimeZone timeZone = Util.UTC;
        // Only a queue with no active task changes membership: it is added to readyQueues once if
        // it has future tasks, and removed if it has none.
        if (taskQueue.activeTask == null) {
            if (!taskQueue.futureTasks.isEmpty()) {
                byte[] bytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
                if (!this.readyQueues.contains(taskQueue)) {
                    this.readyQueues.add(taskQueue);
                }
            } else {
                this.readyQueues.remove(taskQueue);
            }
        }
        // A waiting thread is woken to rescan; otherwise a runner is launched to pick up the work.
        if (this.waiting) {
            notify();
        } else {
            launchRunner();
        }
    }


    public final TaskQueue newQueue() {
        int i;
        // The counter is read and incremented under the lock, so concurrent callers get distinct
        // names.
        synchronized (this) {
            i = this.queueCounter;
            this.queueCounter = i + 1;
        }
        return new TaskQueue(this, "Q" + i);
    }


    public final void launchRunner() {
        TimeZone timeZone = Util.UTC;
        if (this.executeCount <= this.maxExecuteCount) {
            this.executeCount++;
            this.backend.executor.execute(this.runnable);
        }
    }
}
