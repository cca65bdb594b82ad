// Stand-in for an R8-outlined kotlin.collections.CollectionsKt.joinToString $default call, kept for the licence code that calls it (LicenseHelper.getDeviceName): hands on to kotlin-stdlib.
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ListUtils {
    private ListUtils() {
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        // The mask is ignored, so a null separator is passed on rather than replaced by Kotlin's
        // default ", ".
        return CollectionsKt.joinToString(items, separator, prefix != null ? prefix : "",
                postfix != null ? postfix : "", -1, "...", transform);
    }
}
