// Stand-in for media3 DataSource (compile-only: ChunkLoader).
package unnamed;

public interface UpstreamSource {
}
