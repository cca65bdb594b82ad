// Stand-in for media3 IcyInfo (compile-only: IcyMetadataDecoder).
package unnamed;

public final class IcyStreamInfo implements MetadataEntry {

    /**
     * All three arguments are dropped; media3's IcyInfo keeps them as fields.
     */
    public IcyStreamInfo(String title, String url, byte[] rawMetadata) {
    }
}
