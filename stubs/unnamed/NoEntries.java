// Stand-in for kotlin.collections.EmptySet as named by R8-merged code.
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class NoEntries {
    public static final Set INSTANCE = Collections.emptySet();

    private NoEntries() {
    }
}
