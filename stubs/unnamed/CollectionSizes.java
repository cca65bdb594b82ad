// Stand-in for Kotlin's CollectionsKt.collectionSizeOrDefault (R8-inlined): a collection's size, else 10; hands on to kotlin-stdlib.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionSizes {
    private CollectionSizes() {}

    public static int sizeOrDefault(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
