// Stand-in for media3 Metadata (compile-only: SampleParser, IcyMetadataDecoder).
package unnamed;

public final class MetadataList {
    public final MetadataEntry[] entries;

    public MetadataList(MetadataEntry... entries) {
        this.entries = entries;
    }
}
