// Stand-in for kotlin.collections.ArraysKt.asList under an R8 name: hands on to kotlin-stdlib.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayConversions {
    private ArrayConversions() {
    }

    public static <T> List<T> toList(T[] items) {
        return ArraysKt.asList(items);
    }
}
