// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault under an R8 name, kept for the licence code that calls it (LicenseHelper.getDeviceName): hands on to kotlin-stdlib.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionsKt2 {
    private CollectionsKt2() {
    }

    public static int sizeOrDefault(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
