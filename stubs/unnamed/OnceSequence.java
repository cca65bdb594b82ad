// Stand-in for kotlin.sequences.ConstrainedOnceSequence (R8-inlined): a sequence that may be iterated once.
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class OnceSequence<T> implements Sequence<T> {
    private final Sequence<T> once;

    public OnceSequence(Sequence<T> sequence) {
        this.once = SequencesKt.constrainOnce(sequence);
    }

    @Override
    public Iterator<T> iterator() {
        return once.iterator();
    }
}
