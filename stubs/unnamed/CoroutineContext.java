// Stand-in for kotlin.coroutines.CoroutineContext as inlined (fold takes the inlined Operation).
package unnamed;

public interface CoroutineContext {
    Object fold(Object initial, Operation operation);

    ContextElement get(ContextKey key);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(ContextKey key);
}
