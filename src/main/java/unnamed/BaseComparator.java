package unnamed;

import java.util.Comparator;

/**
 * Comparator base; reverse() wraps this instance in a ReversedComparator instead of changing it.
 */
public abstract class BaseComparator implements Comparator {

    public BaseComparator() {
    }

    public BaseComparator reverse() {
        return new ReversedComparator(this);
    }

    public BaseComparator(int unused) {
    }
}
