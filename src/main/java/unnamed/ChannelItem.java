/*
 * Immutable pair scanned by ChannelNames.fallbackImage, which compares key with
 * ChannelStore.keyFor of the looked-up name.
 */
package unnamed;

/** A search-list channel and its search key (ChannelStore.keyFor of the normalised name). */
public final class ChannelItem {
    public final Channel channel;
    public final String key;

    public ChannelItem(Channel channel, String key) {
        this.channel = channel;
        this.key = key;
    }
}
