// Stand-in for coil3's registry ordering comparators (Coil's Android AAR needs AndroidX AARs, not served): entries carry no priority, so order is kept.
package unnamed;

import java.util.Comparator;

public final class KindedComparator implements Comparator<Object> {

    public KindedComparator(byte kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return 0;
    }
}
