// Stand-in for kotlin.collections.ArraysKt.toList under an R8 name, kept for the licence code that calls it (LicenseHelper.getDeviceName): hands on to kotlin-stdlib.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArraysKt2 {
    private ArraysKt2() {
    }

    public static <T> List<T> toList(T[] items) {
        return ArraysKt.toList(items);
    }
}
