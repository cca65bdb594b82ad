// Stand-in for media3 PositionHolder (compile-only: Ac3Extractor, ChunkLoader).
package unnamed;

public final class SeekPositionHolder {
}
