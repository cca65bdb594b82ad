// Stand-in for media3 SeekMap.SeekPoints (compile-only: SeekTableMap).
package unnamed;

public final class SeekTargets {
    public final SeekTarget first;
    public final SeekTarget second;

    public SeekTargets(SeekTarget first, SeekTarget second) {
        this.first = first;
        this.second = second;
    }
}
