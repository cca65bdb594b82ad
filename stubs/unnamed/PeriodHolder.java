// Stand-in for media3 Timeline.Period (compile-only: PositionUpdateTracker, ComponentHolder).
package unnamed;

public final class PeriodHolder {
    public long positionInWindowUs;
    public long durationUs = -9223372036854775807L;
}
