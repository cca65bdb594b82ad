// Stand-in for kotlin.collections.CollectionsKt.optimizeReadOnlyList (R8-inlined).
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BaseFragment {
    private BaseFragment() {}

    public static <T> List<T> readOnly(List<? extends T> list) {
        return CollectionsKt.optimizeReadOnlyList(list);
    }
}
