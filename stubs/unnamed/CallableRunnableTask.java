// Stand-in for Guava's TrustedListenableFutureTask over a Callable.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class CallableRunnableTask extends FutureTask<Object> {
    public CallableRunnableTask(Callable callable) {
        super(callable);
    }
}
