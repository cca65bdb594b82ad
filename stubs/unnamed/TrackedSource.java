// Stand-in for media3 StatsDataSource (compile-only: ChunkLoader). Nothing is behind it: open gives an unknown length.
package unnamed;

public final class TrackedSource {

    public TrackedSource(UpstreamSource upstream) {
    }

    public long open(DataRange dataSpec) {
        return -1;
    }
}
