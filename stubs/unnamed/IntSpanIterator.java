// Stand-in for kotlin.ranges.IntProgressionIterator (R8-inlined; hasNext is a public field).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntSpanIterator implements Iterator<Integer> {
    public boolean hasNext;
    private int next;
    private final int last;
    private final int step;

    public IntSpanIterator(int first, int last, int step) {
        this.next = first;
        this.last = last;
        this.step = step;
        this.hasNext = step > 0 ? first <= last : first >= last;
    }

    public int nextInt() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        int value = next;
        if (step > 0 ? value > last - step : value < last - step) {
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
