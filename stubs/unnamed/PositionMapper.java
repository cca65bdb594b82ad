// Stand-in for media3 Mp3Extractor.Seeker (compile-only: SeekTableMap).
package unnamed;

public interface PositionMapper {
    boolean isLive();

    boolean isSeekable();

    long getPosition(long timeUs);

    SeekTargets getSeekPoints(long timeUs);

    long getDurationUs();

    long getEndOffset();

    int getAverageBitrate();
}
