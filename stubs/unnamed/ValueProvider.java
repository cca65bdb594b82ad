// Stand-in for kotlin.jvm.functions.Function0 under an R8 name, implemented as get() or provide().
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ValueProvider extends Function0<Object> {
    default Object get() {
        return provide();
    }

    default Object provide() {
        return get();
    }

    @Override
    default Object invoke() {
        return get();
    }
}
