// Stand-in for a selection-dialog option (label + value) of an inlined library dialog helper.
package unnamed;

import java.util.Objects;

public final class Option {
    public final String label;
    public final Object value;

    public Option(String label, Object value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Option && Objects.equals(label, ((Option) o).label)
                && Objects.equals(value, ((Option) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, value);
    }

    @Override
    public String toString() {
        return label;
    }
}
