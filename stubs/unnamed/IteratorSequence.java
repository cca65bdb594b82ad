// Stand-in for kotlin.sequences.SequencesKt.asSequence(Iterator) (R8-merged lambda, kind 2): the iterator as a sequence.
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence<T> implements Sequence<T> {
    private final Iterator<T> iterator;

    public IteratorSequence(Iterator<T> iterator, byte kind) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<T> iterator() {
        return iterator;
    }
}
