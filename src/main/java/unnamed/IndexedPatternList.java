package unnamed;

import java.util.RandomAccess;

/**
 * Size and elements come from items. The array reference is stored as given, so later writes to it
 * show through.
 */
public final class IndexedPatternList extends BaseList implements RandomAccess {
    public final Pattern2[] items;
    public final int[] positions;

    public IndexedPatternList(Pattern2[] items, int[] positions) {
        super(0);
        this.items = items;
        this.positions = positions;
    }

    @Override
    public final int getSize() {
        return items.length;
    }

    @Override
    public final boolean contains(Object element) {
        // Non-Pattern2 arguments give false here, and -1 in the index lookups below, without
        // reaching the base list.
        if (!(element instanceof Pattern2)) {
            return false;
        }

        return super.contains((Pattern2) element);
    }

    @Override
    public final Object get(int index) {
        return items[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Pattern2)) {
            return -1;
        }

        return super.indexOf((Pattern2) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Pattern2)) {
            return -1;
        }

        return super.lastIndexOf((Pattern2) element);
    }
}
