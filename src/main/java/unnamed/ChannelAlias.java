/*
 * Immutable pair; ChannelAliasMap.mapOf uses name as the map key and slug as its value.
 */
package unnamed;

/** A channel name in normal form (lower case, words split by single spaces) and the slug of its schedule page. */
public final class ChannelAlias {
    public final String name;
    public final String slug;

    public ChannelAlias(String name, String slug) {
        this.name = name;
        this.slug = slug;
    }
}
