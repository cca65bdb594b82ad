// Stand-in for kotlin.coroutines.Continuation as named by the inlined kotlinx ScopeCoroutine.
package unnamed;

public interface ContinuationHandle {
    void resumeWith(Object result);
}
