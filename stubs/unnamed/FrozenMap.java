// Stand-in for Guava ImmutableMap (compile-only: HlsMediaPlaylist).
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenMap extends AbstractMap {
    private final Set entries;

    private FrozenMap(Map map) {
        // Null keys and values are kept, which ImmutableMap.copyOf rejects with
        // NullPointerException.
        entries = Collections.unmodifiableSet(new LinkedHashMap(map).entrySet());
    }

    public static FrozenMap copyOf(Map map) {
        return new FrozenMap(map);
    }

    @Override
    public Set entrySet() {
        return entries;
    }
}
