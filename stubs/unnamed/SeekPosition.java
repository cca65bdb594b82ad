// Stand-in for media3 SeekPoint (compile-only: SeekMapImpl).
package unnamed;

public final class SeekPosition {
    public final long timeUs;
    public final long position;

    public SeekPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
