// Stand-in for Guava's ReverseOrdering: compares in the opposite order of the one it wraps.
package unnamed;

public final class ReversedComparator extends BaseComparator {
    public final BaseComparator forward;

    public ReversedComparator(BaseComparator forward) {
        this.forward = forward;
    }

    @Override
    public int compare(Object a, Object b) {
        return forward.compare(b, a);
    }
}
