// Stand-in for androidx.media3.common.Timeline (media3 not served) as the player stand-in gives it: one item without periods of its own, so always empty.
package androidx.media3.common;

import unnamed.PeriodHolder;

public class Timeline {
    /**
     * Always empty here, while media3 answers from its window count.
     */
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
