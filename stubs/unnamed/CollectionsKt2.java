// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault under R8 names: hands on to kotlin-stdlib.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionsKt2 {
    private CollectionsKt2() {
    }

    public static int sizeOf(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int sizeOrDefault(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int collectionSize(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
