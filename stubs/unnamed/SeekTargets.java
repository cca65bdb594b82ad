// Stand-in for media3 SeekMap.SeekPoints (compile-only: SeekTableMap).
package unnamed;

public final class SeekTargets {

    /**
     * Both points are dropped, where media3 SeekPoints keeps them as first and second.
     */
    public SeekTargets(SeekTarget first, SeekTarget second) {
    }
}
