// Stand-in for kotlin.coroutines.CoroutineContext.Key as inlined (a marker).
package unnamed;

public interface ContextKey {
}
