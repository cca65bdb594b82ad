// Stand-in for Guava's empty ImmutableList (compile-only: Ac3Extractor).
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyLists {
    public static final List EMPTY = Collections.emptyList();

    private EmptyLists() {
    }
}
