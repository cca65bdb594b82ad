// Stand-in for kotlin.coroutines.CoroutineContext.Element as inlined (a marker).
package unnamed;

public interface ContextElement {
}
