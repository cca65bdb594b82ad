/*
 * Casts both arguments to ScheduleEntry and orders them by ascending start, so earlier entries
 * sort first; any other type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/** Merged comparator; kind 12 orders schedule entries by start. */
public final class SortComparator implements Comparator<Object> {
    public SortComparator(byte kind) {
    }

    @Override
    public final int compare(Object a, Object b) {
        // Long.compare avoids the overflow that subtracting two longs could cause.
        return Long.compare(((ScheduleEntry) a).start, ((ScheduleEntry) b).start);
    }
}
