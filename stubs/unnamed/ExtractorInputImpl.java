// Stand-in for media3 DefaultExtractorInput as ChunkLoader builds it over a data source (compile-only).
package unnamed;

public final class ExtractorInputImpl extends DefaultExtractorInput {
    /**
     * The source and length are ignored; media3's DefaultExtractorInput reads from its source and
     * keeps the length.
     */
    public ExtractorInputImpl(TrackedSource source, long position, long length) {
        this.position = position;
    }
}
