// Stand-in for media3 TsPayloadReader.TrackIdGenerator (compile-only: Ac3Extractor).
package unnamed;

public final class TrackIdGenerator {

    /**
     * Both arguments are dropped, where media3 keeps them.
     */
    public TrackIdGenerator(int firstTrackId, int trackIdIncrement) {
    }
}
