// Stand-in for media3 IcyInfo (compile-only: IcyMetadataDecoder).
package unnamed;

public final class IcyStreamInfo implements MetadataEntry {
    public final String title;
    public final String url;
    public final byte[] rawMetadata;

    public IcyStreamInfo(String title, String url, byte[] rawMetadata) {
        this.title = title;
        this.url = url;
        this.rawMetadata = rawMetadata;
    }
}
