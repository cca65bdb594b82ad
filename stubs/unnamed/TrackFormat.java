// Stand-in for the media3 Format fields ChunkLoader reads (compile-only).
package unnamed;

public final class TrackFormat {
    public String sampleMimeType;
    public int tileColumns = -1;
    public int tileRows = -1;
}
