// Stand-in for the media3 Extractor interface (compile-only: Ac3Extractor, ChunkLoader).
package unnamed;

import java.util.List;

public interface Extractor {
    void release();

    boolean sniff(ExtractorInput input);

    Extractor getExtractor();

    void seek(long position, long timeUs);

    int read(ExtractorInput input, SeekPositionHolder seekPosition);

    void init(TrackOutputProvider output);

    List getSniffFailureDetails();
}
