// Stand-in for Guava's NeverSuccessfulListenableFutureTask: runs the command each time, completes only by failing or cancelling.
package unnamed;

import java.util.concurrent.FutureTask;

public final class RunnableTask extends FutureTask<Object> {
    public final Runnable command;

    public RunnableTask(Runnable command) {
        super(command, null);
        this.command = command;
    }

    @Override
    public void run() {
        try {
            command.run();
        } catch (Throwable t) {
            setException(t);
            throw t;
        }
    }
}
