// Stand-in for kotlin.collections.builders.ListBuilder.BuilderSubList: a window on its root list, as the orphan CollectionListIterator walks it; nothing builds one.
package unnamed;

public final class BackingSubList extends AbstractListBase {
    public BackingList root;
    public int offset;
    public int length;
    public Object[] array;

    public static int modCount(BackingSubList list) {
        return BackingList.modCount(list.root);
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        // No check that the root changed behind this window, where ListBuilder's sublist throws
        // ConcurrentModificationException.
        return root.get(offset + index);
    }

    @Override
    public Object set(int index, Object element) {
        get(index);
        return root.set(offset + index, element);
    }

    @Override
    public void add(int index, Object element) {
        if (index < 0 || index > length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        root.add(offset + index, element);
        length++;
        array = root.array;
    }

    @Override
    public void removeAtIndex(int index) {
        get(index);
        root.removeAtIndex(offset + index);
        length--;
    }
}
