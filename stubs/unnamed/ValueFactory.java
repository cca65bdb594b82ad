// Stand-in for kotlin.jvm.functions.Function0 under an R8 name whose method is create().
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ValueFactory extends Function0<Object> {
    Object create();

    @Override
    default Object invoke() {
        return create();
    }
}
