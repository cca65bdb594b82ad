// Stand-in for media3 Metadata.Entry (compile-only: SampleParser, IcyMetadataDecoder).
package unnamed;

public interface MetadataEntry {
}
