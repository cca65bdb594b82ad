// Stand-in for kotlin.Pair (final, so not extendable) as named by R8-merged code: first/second as fields.
package unnamed;

public final class ChannelAlias {
    public final Object first;
    public final Object second;

    public ChannelAlias(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
