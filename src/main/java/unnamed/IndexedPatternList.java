/*
 * Exposes an array of ByteString values as a read-only, random-access list whose size and elements
 * are read straight from the array.
 */
package unnamed;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import okio.ByteString;

public final class IndexedPatternList extends AbstractList implements RandomAccess {
    public final ByteString[] items;
    public final int[] positions;

    public IndexedPatternList(ByteString[] items, int[] positions) {
        super();
        this.items = items;
        this.positions = positions;
    }

    @Override
    public final int getSize() {
        // The size is the array length, so the list never grows or shrinks.
        return items.length;
    }

    @Override
    public final boolean contains(Object element) {
        // Non-ByteString arguments give false here, and -1 in the index lookups below, without
        // reaching the base list.
        if (!(element instanceof ByteString)) {
            return false;
        }

        return super.contains((ByteString) element);
    }

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException rather than going through
     * the base list's own bounds check.
     */
    @Override
    public final Object get(int index) {
        return items[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof ByteString)) {
            return -1;
        }

        return super.indexOf((ByteString) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof ByteString)) {
            return -1;
        }

        return super.lastIndexOf((ByteString) element);
    }
}
