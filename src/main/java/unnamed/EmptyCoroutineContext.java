/*
 * Coroutine context with no elements. fold returns the initial value untouched, get finds nothing,
 * plus returns the other context, and minusKey returns itself. The methods that take an argument
 * first call getClass on it, which throws on null. One shared INSTANCE is provided, and hashCode
 * is always 0.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        key.getClass();
        return null;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        context.getClass();
        return context;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        key.getClass();
        return this;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
}
