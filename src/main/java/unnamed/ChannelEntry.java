/*
 * Immutable catalogue record built by ChannelLists.parse; the constructor derives key from name,
 * and copyWithDefaults builds a fresh entry so key follows any new name.
 */
package unnamed;

import java.util.List;

/** A live channel of the catalogue: its number, name, category and sources in the order they are tried. */
public final class ChannelEntry {
    public final int number;
    public final String name;
    /** The name in lower case, for look-ups by name. */
    public final String key;
    public final String category;
    public final List<StreamSource> sources;

    public ChannelEntry(int number, String name, String category, List<StreamSource> sources) {
        this.number = number;
        this.name = name;
        // A null name throws NullPointerException here; " Globo HD " gives the key "globo hd".
        this.key = name.trim().toLowerCase(java.util.Locale.ROOT);
        this.category = category;
        this.sources = sources;
    }

    /** Kotlin's copy$default: each parameter whose mask bit is set keeps this entry's value (bit 0 name, bit 1 category). */
    public static ChannelEntry copyWithDefaults(ChannelEntry entry, Object name, Object category, int mask) {
        // number and sources always come from entry; mask 3 gives an equal copy, and mask 2 takes
        // the new name but keeps the category.
        return new ChannelEntry(entry.number, (mask & 1) != 0 ? entry.name : (String) name,
                (mask & 2) != 0 ? entry.category : (String) category, entry.sources);
    }
}
