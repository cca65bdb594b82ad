// Stand-in for coil3's registry ordering comparators (coil3 not served): entries carry no priority, so order is kept.
package unnamed;

import java.util.Comparator;

public final class KindedComparator implements Comparator<Object> {
    public final byte kind;

    public KindedComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return 0;
    }
}
