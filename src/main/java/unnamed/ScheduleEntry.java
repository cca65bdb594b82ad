/*
 * Immutable parsed programme with a start and a duration; ProgramEvent is the form with an
 * explicit end instead.
 */
package unnamed;

/** One programme read from a schedule page, before its end is fixed against the next start. */
public final class ScheduleEntry {
    public final long start;
    public final long duration;
    public final String title;
    public final String description;

    public ScheduleEntry(long start, long duration, String title, String description) {
        this.start = start;
        this.duration = duration;
        this.title = title;
        this.description = description;
    }
}
