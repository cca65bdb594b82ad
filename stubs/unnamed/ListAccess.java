// Stand-in for Guava Iterables.getLast (compile-only: HlsMediaPlaylist).
package unnamed;

import java.util.List;

public final class ListAccess {
    private ListAccess() {
    }

    public static Object last(List list) {
        // An empty list fails in get(-1); Guava's getLast throws NoSuchElementException.
        return list.get(list.size() - 1);
    }
}
