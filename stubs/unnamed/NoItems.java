// Stand-in for kotlin.collections.EmptyList as named by R8-merged code.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class NoItems {
    public static final List INSTANCE = Collections.emptyList();

    private NoItems() {
    }
}
