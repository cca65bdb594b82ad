// Stand-in for R8-renamed kotlin.collections.CollectionsKt members (getOrNull with the index first, G0 = toMutableList, A0 = plus): hands on to kotlin-stdlib.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static Object getOrNull(int index, List list) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    public static ArrayList G0(Collection items) {
        return new ArrayList(items);
    }

    public static ArrayList A0(Collection a, List b) {
        ArrayList out = new ArrayList(a.size() + b.size());
        out.addAll(a);
        out.addAll(b);
        return out;
    }

    public static List toList(Iterable items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }
}
