// Stand-in for Guava's AbstractMapBasedMultimap: a map from key to a collection of values, with the total size.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class MultiValueMap {
    public final Map map = new LinkedHashMap();
    public int size;
}
