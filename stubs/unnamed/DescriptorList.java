// Stand-in for media3 Format as Metadata.Entry.getWrappedMetadataFormat returns it (compile-only: SpliceCommand).
package unnamed;

public final class DescriptorList {
}
