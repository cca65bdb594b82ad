// Stand-in for Guava ImmutableList (compile-only: HlsMediaPlaylist).
package unnamed;

import java.util.AbstractList;
import java.util.List;

public final class FrozenList extends AbstractList {
    private final Object[] items;

    private FrozenList(Object[] items) {
        this.items = items;
    }

    public static FrozenList copyOf(List list) {
        // Null elements are kept, where Guava's ImmutableList.copyOf throws NullPointerException.
        return new FrozenList(list.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
