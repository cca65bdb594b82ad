// Stand-in for kotlin.ranges.CharProgressionIterator (R8-inlined; hasNext is a public field).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LetterIterator implements Iterator<Character> {
    public boolean hasNext;
    private char next;
    private final char last;

    public LetterIterator(char first, char last) {
        this.next = first;
        this.last = last;
        this.hasNext = first <= last;
    }

    public char nextChar() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        char value = next;
        if (value == last) {
            hasNext = false;
        } else {
            next++;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Character next() {
        return nextChar();
    }
}
