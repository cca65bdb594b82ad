// Stand-in for kotlin.collections.CollectionsKt listOf/throwIndexOverflow (R8-inlined).
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ListHelpers {
    private ListHelpers() {}

    public static <T> List<T> listOf(T[] items) {
        return Arrays.asList(items);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
