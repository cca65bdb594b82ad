// Stand-in for media3 Ac3Reader (compile-only: Ac3Extractor); it decodes nothing.
package unnamed;

public final class Ac3Reader implements ExtractorOutputListener {
    public long timeUs;

    public Ac3Reader(String mimeType) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void consume(ParsableByteArray sampleData) {
        // Drops all input; media3's Ac3Reader parses it into samples.
        sampleData.setPosition(sampleData.limit);
    }

    @Override
    public void seekTo(int index, long position) {
    }

    @Override
    public void packetStarted() {
    }

    @Override
    public void packetFinished() {
    }

    @Override
    public void createTracks(TrackOutputProvider output, TrackIdGenerator idGenerator) {
    }
}
