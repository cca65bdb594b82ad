// Stand-in for kotlin.jvm.functions.Function2 (the (scope, continuation) shape of a suspend lambda) under an R8 name.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface Operation extends Function2<Object, Object, Object> {
}
