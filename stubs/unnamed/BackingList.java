// Stand-in for kotlin.collections.builders.ListBuilder: an array-backed list with a modification count.
package unnamed;

public final class BackingList extends AbstractListBase {
    public Object[] array = new Object[10];
    public int size;

    public static int modCount(BackingList list) {
        return list.modCount;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return array[index];
    }

    @Override
    public Object set(int index, Object element) {
        Object old = get(index);
        array[index] = element;
        return old;
    }

    @Override
    public void add(int index, Object element) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        // No read-only check: ListBuilder refuses changes after build(), which this lacks.
        modCount++;
        if (size == array.length) {
            // Grows to size*2+1; ListBuilder grows by half.
            array = java.util.Arrays.copyOf(array, size * 2 + 1);
        }
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = element;
        size++;
    }

    @Override
    public void removeAtIndex(int index) {
        get(index);
        modCount++;
        System.arraycopy(array, index + 1, array, index, size - index - 1);
        array[--size] = null;
    }
}
