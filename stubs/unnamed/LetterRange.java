// Stand-in for kotlin.ranges.CharRange (R8-inlined; its iterator exposes the field-style hasNext of CharProgressionIterator).
package unnamed;

import java.util.Iterator;

public final class LetterRange implements Iterable<Character> {
    public final char first;
    public final char last;

    public LetterRange(char first, char last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public Iterator<Character> iterator() {
        return new LetterIterator(first, last);
    }
}
