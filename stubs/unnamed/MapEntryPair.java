// Stand-in for Guava's Maps.immutableEntry(key, value).
package unnamed;

import java.util.AbstractMap;

public final class MapEntryPair extends AbstractMap.SimpleImmutableEntry<Object, Object> {
    public MapEntryPair(Object key, Object value) {
        super(key, value);
    }
}
