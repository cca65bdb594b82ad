// Stand-in for kotlin.jvm.internal.ArrayIterator (package-private in kotlin-stdlib; R8-merged class, kind ignored).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayCursor implements Iterator<Object> {
    private final Object[] array;
    private int index;

    public ArrayCursor(Object[] array, byte kind) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) {
            throw new NoSuchElementException();
        }
        return array[index++];
    }
}
