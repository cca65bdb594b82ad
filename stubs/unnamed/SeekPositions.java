// Stand-in for media3 SeekMap.SeekPoints (compile-only: SeekMapImpl).
package unnamed;

public final class SeekPositions {

    /**
     * Both points are dropped, where media3 SeekPoints keeps them as first and second.
     */
    public SeekPositions(SeekPosition first, SeekPosition second) {
    }
}
