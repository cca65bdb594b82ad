/*
 * Contract for a reader: it gets track setup, packet start and end signals, seeks, resets and
 * bytes to consume.
 */
package unnamed;

public interface ExtractorOutputListener {

    void reset();

    void consume(ParsableByteArray sampleData);

    void seekTo(int index, long position);

    void packetStarted();

    void packetFinished();

    void createTracks(TrackOutputProvider trackOutputProvider, TrackIdGenerator trackIdGenerator);
}
