/*
 * A coroutine that forwards resumption to a delegate continuation and reports that delegate as its
 * caller frame when the delegate is one. resume dispatches through the delegate's interceptor with
 * cancellation handling, while afterResume resumes the delegate directly; both first wrap the
 * value as a result state. isActive always reports true.
 */
package unnamed;

public class ResumableCoroutine extends CoroutineBase implements CoroutineFrame {
    public final ContinuationHandle delegate;

    public ResumableCoroutine(CoroutineEnv context, ContinuationHandle delegate) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override
    public final CoroutineFrame getCallerFrame() {
        ContinuationHandle continuation = this.delegate;
        if (continuation instanceof CoroutineFrame) {
            return (CoroutineFrame) continuation;
        }
        return null;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    public void onStart() {
    }

    @Override
    public void resume(Object value) {
        ResumeHelpers.resumeCancellable(ResumeHelpers.intercepted(this.delegate), Log2.toResultState(value));
    }

    @Override
    public void afterResume(Object value) {
        this.delegate.resumeWith(Log2.toResultState(value));
    }
}
