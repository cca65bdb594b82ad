// Stand-in for Guava's ListenableScheduledTask: the task's result with the schedule's delay; cancelling cancels both.
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Unlike Guava's ListenableScheduledTask, this is no ListenableFuture, so it has no addListener
 * and callers cannot register completion listeners.
 */
public final class ScheduledFutureWrapper implements ScheduledFuture<Object> {
    public final Future<Object> task;
    public final ScheduledFuture<?> scheduled;

    public ScheduledFutureWrapper(Future<Object> task, ScheduledFuture<?> scheduled) {
        this.task = task;
        this.scheduled = scheduled;
    }

    @Override
    public long getDelay(TimeUnit unit) {
        return scheduled.getDelay(unit);
    }

    @Override
    public int compareTo(Delayed other) {
        return scheduled.compareTo(other);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        boolean cancelled = task.cancel(mayInterrupt);
        if (cancelled) {
            scheduled.cancel(mayInterrupt);
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return task.isCancelled();
    }

    @Override
    public boolean isDone() {
        return task.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return task.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return task.get(timeout, unit);
    }
}
