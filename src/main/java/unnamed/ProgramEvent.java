/*
 * Immutable schedule entry whose end is already resolved, unlike ScheduleEntry, which carries a
 * duration instead; start and end are in the same units.
 */
package unnamed;

/** One programme of a channel's schedule, with its end fixed. */
public final class ProgramEvent {
    public final String title;
    public final String subtitle;
    public final long start;
    public final long end;
    public final String description;

    public ProgramEvent(String title, String subtitle, long start, long end, String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.start = start;
        this.end = end;
        this.description = description;
    }
}
