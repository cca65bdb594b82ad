/*
 * Immutable pair of a category name and a channel name.
 */
package unnamed;

/** One channel cover of the programme guide, under its category (grade). */
public final class GradeEntry {
    public final String grade;
    public final String name;

    public GradeEntry(String grade, String name) {
        this.grade = grade;
        this.name = name;
    }
}
