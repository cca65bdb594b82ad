// Stand-in for kotlin.collections.MapsKt.mapOf(Pair...) over ChannelAlias pairs: an insertion-ordered map, later keys win.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChannelAliasMap {
    public static Map mapOf(ChannelAlias... pairs) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>(pairs.length * 2);
        for (ChannelAlias pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
