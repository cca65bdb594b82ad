/*
 * Turns a varargs list of ChannelAlias pairs into an insertion-ordered map, keeping no state of
 * its own.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the channel-alias table: name to slug, in the given order; a later name replaces an earlier one. */
public final class ChannelAliasMap {
    public static Map<String, String> mapOf(ChannelAlias... aliases) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>(aliases.length * 2);
        for (ChannelAlias alias : aliases) {
            // A repeated name takes the later slug but keeps the position of its first occurrence,
            // because re-inserting a key does not change LinkedHashMap order.
            map.put(alias.name, alias.slug);
        }
        return map;
    }
}
