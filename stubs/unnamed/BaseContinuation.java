// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl as named by compiler-generated continuations: is the real one.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class BaseContinuation extends ContinuationImpl {
    protected BaseContinuation(Continuation completion) {
        super(completion);
    }
}
