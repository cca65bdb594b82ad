// Stand-in for a CoroutineContext element of the polymorphic key's base type (kotlin.coroutines.AbstractCoroutineContextKey.safeCast, R8-inlined).
package unnamed;

public interface TypedElement extends ContextElement {
}
