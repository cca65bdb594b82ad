// Stand-in for the ExecutorService.close() default (JDK 19): shut down, then wait for the tasks to end.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils {
    private ExecutorUtils() {
    }

    public static void closeExecutor(ExecutorService service) {
        boolean interrupted = false;
        service.shutdown();
        while (!service.isTerminated()) {
            try {
                service.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                interrupted = true;
                // This runs on every interrupt, while the JDK's close() calls shutdownNow only on
                // the first.
                service.shutdownNow();
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
