// Stand-in for media3 Metadata (compile-only: SampleParser, IcyMetadataDecoder).
package unnamed;

public final class MetadataList {

    /**
     * The entries are dropped; media3's Metadata keeps them for length() and get().
     */
    public MetadataList(MetadataEntry... entries) {
    }
}
