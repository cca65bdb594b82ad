// Stand-in for media3 TsPayloadReader.TrackIdGenerator (compile-only: Ac3Extractor).
package unnamed;

public final class TrackIdGenerator {
    public final int firstTrackId;
    public final int trackIdIncrement;

    public TrackIdGenerator(int firstTrackId, int trackIdIncrement) {
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }
}
