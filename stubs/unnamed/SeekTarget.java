// Stand-in for media3 SeekPoint (compile-only: SeekTableMap).
package unnamed;

public final class SeekTarget {
    public final long timeUs;
    public final long position;

    public SeekTarget(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
