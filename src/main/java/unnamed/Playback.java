/*
 * Holds a stage transform as plain values. equals and hashCode compare the three floats, so two
 * instances with the same numbers count as equal in sets and maps.
 */
package unnamed;

/** A stage transform: translation and scale, compared by value. */
public final class Playback {
    public final float translationX;
    public final float translationY;
    public final float scale;

    public Playback(float translationX, float translationY, float scale) {
        this.translationX = translationX;
        this.translationY = translationY;
        this.scale = scale;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Playback && ((Playback) o).translationX == translationX
                && ((Playback) o).translationY == translationY && ((Playback) o).scale == scale;
    }

    @Override
    public int hashCode() {
        // Combines the three float hashes with factor 31, over the same fields equals compares.
        return (Float.hashCode(translationX) * 31 + Float.hashCode(translationY)) * 31 + Float.hashCode(scale);
    }
}
