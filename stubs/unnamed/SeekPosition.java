// Stand-in for media3 SeekPoint (compile-only: SeekMapImpl).
package unnamed;

public final class SeekPosition {

    /**
     * Both arguments are dropped, where media3 SeekPoint keeps timeUs and position as fields.
     */
    public SeekPosition(long timeUs, long position) {
    }
}
