// Stand-in for the kotlinx.coroutines Job helpers runInterruptible inlines: hands on to JobKt and Job.
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class BlockingSupport {
    public static Job getJob(CoroutineContext context) {
        return JobKt.getJob(context);
    }

    public static DisposableHandle invokeOnCompletion(Job job, boolean onCancelling, Function1<? super Throwable, Unit> handler) {
        return job.invokeOnCompletion(onCancelling, true, handler);
    }

    public static void cancelScope(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }
}
