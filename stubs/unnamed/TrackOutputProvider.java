// Stand-in for media3 ExtractorOutput (compile-only: Ac3Extractor).
package unnamed;

public interface TrackOutputProvider {
    void endTracks();

    void seekMap(SeekTimestamp seekMap);
}
