// Stand-in for media3 SeekPoint (compile-only: SeekTableMap).
package unnamed;

public final class SeekTarget {

    /**
     * Both arguments are dropped, where media3 SeekPoint keeps timeUs and position as fields.
     */
    public SeekTarget(long timeUs, long position) {
    }
}
