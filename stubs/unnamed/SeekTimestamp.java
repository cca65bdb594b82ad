// Stand-in for media3 SeekMap.Unseekable (compile-only: Ac3Extractor).
package unnamed;

public final class SeekTimestamp {

    /**
     * The duration is dropped, where media3 Unseekable keeps it for getDurationUs.
     */
    public SeekTimestamp(long durationUs) {
    }
}
