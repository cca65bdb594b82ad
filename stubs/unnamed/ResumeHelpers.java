// Stand-in for kotlinx DispatchedContinuation helpers (intercepted / resumeCancellableWith): resumes directly.
package unnamed;

public final class ResumeHelpers {
    private ResumeHelpers() {
    }

    public static ContinuationHandle intercepted(ContinuationHandle continuation) {
        return continuation;
    }

    /**
     * The result is delivered on the calling thread, with no dispatch or cancellation check.
     */
    public static void resumeCancellable(ContinuationHandle continuation, Object result) {
        continuation.resumeWith(result);
    }
}
