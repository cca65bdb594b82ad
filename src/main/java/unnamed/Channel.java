/*
 * Immutable record of one search-list line; ChannelNames.fallbackImage compares favorite with the
 * series flag, and displayName returns the name unchanged.
 */
package unnamed;

/** One line of the search list busca.txt: name, the "s" flag (a series), logo and address. */
public final class Channel {
    public final String name;
    public final boolean favorite;
    public final String logo;
    public final String url;

    public Channel(String name, boolean favorite, String logo, String url) {
        this.name = name;
        this.favorite = favorite;
        this.logo = logo;
        this.url = url;
    }

    public String displayName() {
        return name;
    }
}
