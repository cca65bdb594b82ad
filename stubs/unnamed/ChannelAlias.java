// Stand-in for kotlin.Pair (final, so not extendable) as named by R8-merged code: first/second as fields and getters.
package unnamed;

import java.util.Objects;

public final class ChannelAlias {
    public final Object first;
    public final Object second;

    public ChannelAlias(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChannelAlias && Objects.equals(first, ((ChannelAlias) o).first)
                && Objects.equals(second, ((ChannelAlias) o).second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
