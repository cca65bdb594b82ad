// Stand-in for kotlin.jvm.functions.Function1 under an R8 name.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ValueFunction extends Function1<Object, Object> {
}
