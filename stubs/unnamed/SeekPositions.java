// Stand-in for media3 SeekMap.SeekPoints (compile-only: SeekMapImpl).
package unnamed;

public final class SeekPositions {
    public final SeekPosition first;
    public final SeekPosition second;

    public SeekPositions(SeekPosition first, SeekPosition second) {
        this.first = first;
        this.second = second;
    }
}
