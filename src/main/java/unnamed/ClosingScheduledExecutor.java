/*
 * Decorates a ScheduledExecutorService so that each scheduled job is first wrapped in a task
 * object. The returned future pairs that task with the delegate's own future. One-shot runnables
 * become callables that return null, while fixed-rate and fixed-delay jobs wrap the runnable
 * directly. close passes this decorator to ExecutorUtils.closeExecutor.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ClosingScheduledExecutor extends ExecutorServiceDecorator implements ScheduledExecutorService {
    /**
     * Kept separately, typed as the scheduled interface, so the schedule methods can reach the
     * delegate's scheduling calls.
     */
    public final ScheduledExecutorService delegate;

    public ClosingScheduledExecutor(ScheduledExecutorService delegate) {
        super(delegate);
        this.delegate = delegate;
    }


    @Override
    public final void close() {
        ExecutorUtils.closeExecutor(this);
    }

    @Override
    public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
        // Executors.callable adapts the runnable to return null, so both schedule overloads use
        // the same task type.
        CallableRunnableTask task = new CallableRunnableTask(Executors.callable(command, null));
        return new ScheduledFutureWrapper(task, this.delegate.schedule(task, delay, unit));
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        RunnableTask task = new RunnableTask(command);
        // Periodic jobs use a plain RunnableTask because repeating runs yield no value.
        return new ScheduledFutureWrapper(task, this.delegate.scheduleAtFixedRate(task, initialDelay, period, unit));
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        RunnableTask task = new RunnableTask(command);
        return new ScheduledFutureWrapper(task, this.delegate.scheduleWithFixedDelay(task, initialDelay, delay, unit));
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
        CallableRunnableTask task = new CallableRunnableTask(callable);
        return new ScheduledFutureWrapper(task, this.delegate.schedule(task, delay, unit));
    }
}
