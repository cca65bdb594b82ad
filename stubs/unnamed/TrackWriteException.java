// Stand-in for a media3 exception that Ac3Extractor.read declares (compile-only); unchecked so ChunkLoader.load may call read.
package unnamed;

public final class TrackWriteException extends RuntimeException {
}
