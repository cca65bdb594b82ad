// Stand-in for Kotlin's CollectionsKt.collectionSizeOrDefault (R8-inlined): a collection's size, else 10.
package unnamed;

import java.util.Collection;

public final class CollectionSizes {
    private CollectionSizes() {}

    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
