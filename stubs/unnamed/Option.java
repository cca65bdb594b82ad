// Stand-in for a selection-dialog option (label + value) of an inlined library dialog helper, as SettingsAction and SelectionDialogAction read and compare it; nothing builds one.
package unnamed;

import java.util.Objects;

public final class Option {
    public String label;
    public Object value;

    @Override
    public boolean equals(Object o) {
        return o instanceof Option && Objects.equals(label, ((Option) o).label)
                && Objects.equals(value, ((Option) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, value);
    }
}
