// Stand-in for okhttp3.internal.concurrent.TaskRunner.RealBackend (thread pool from a ThreadFactory).
package unnamed;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskRunnerBackend {
    public final ThreadPoolExecutor executor;

    public TaskRunnerBackend(ThreadFactory threadFactory) {
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(), threadFactory);
    }
}
