// Stand-in for kotlin.jvm.functions.Function1 under an R8 name.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Callback1 extends Function1<Object, Object> {
}
