// Stand-in for media3 SequencedFutureManager (compile-only: SessionUpdateHandler).
package unnamed;

public final class SequenceTracker {
    private int next;

    public int nextSequence() {
        return next++;
    }
}
