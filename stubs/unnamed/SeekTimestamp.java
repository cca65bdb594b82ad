// Stand-in for media3 SeekMap.Unseekable (compile-only: Ac3Extractor).
package unnamed;

public final class SeekTimestamp {
    public final long durationUs;

    public SeekTimestamp(long durationUs) {
        this.durationUs = durationUs;
    }
}
