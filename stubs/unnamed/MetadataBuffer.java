// Stand-in for media3 MetadataInputBuffer (compile-only: IcyMetadataDecoder).
package unnamed;

public final class MetadataBuffer {
}
