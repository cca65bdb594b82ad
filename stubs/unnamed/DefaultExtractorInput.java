// Stand-in for media3 DefaultExtractorInput (compile-only: Ac3Extractor, ChunkLoader). No data source stands behind it, so it is always at the end of its input.
package unnamed;

public class DefaultExtractorInput implements ExtractorInput {
    public long position;
    public int peekPosition;

    @Override
    public int read(byte[] buffer, int offset, int length) {
        return -1;
    }

    /**
     * This returns false even when allowEndOfInput is false, where media3 throws EOFException.
     */
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return false;
    }

    public boolean advancePeekPosition(int length, boolean allowEndOfInput) {
        return false;
    }
}
