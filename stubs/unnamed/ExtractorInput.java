// Stand-in for the media3 ExtractorInput interface (compile-only: Ac3Extractor, ChunkLoader).
package unnamed;

/**
 * Unlike media3's ExtractorInput, read here declares no IOException.
 */
public interface ExtractorInput {
    /** Returns -1 at the end of the input. */
    int read(byte[] buffer, int offset, int length);
}
