// Stand-in for the media3 Metadata.Entry methods SpliceCommand implements (compile-only).
package unnamed;

public interface SpliceInfo extends MetadataEntry {
    DescriptorList getDescriptors();

    void writeTo(DataWriter dataWriter);

    byte[] toBytes();
}
