// Stand-in for media3 StatsDataSource (compile-only: ChunkLoader). Nothing is behind it: open gives an unknown length.
package unnamed;

public final class TrackedSource {
    public final UpstreamSource upstream;

    public TrackedSource(UpstreamSource upstream) {
        this.upstream = upstream;
    }

    public long open(DataRange dataSpec) {
        return -1;
    }
}
