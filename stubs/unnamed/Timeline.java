// Stand-in for media3 Timeline as the player stand-in gives it: one item without periods of its own, so always empty (compile-only: PositionUpdateTracker).
package unnamed;

public class Timeline {
    public boolean isEmpty() {
        return true;
    }

    public Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }

    public PeriodHolder getPeriodByUid(Object uid, PeriodHolder period) {
        throw new IndexOutOfBoundsException();
    }
}
