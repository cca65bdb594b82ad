// Stand-in for media3 Timeline.Period (compile-only: PositionUpdateTracker, ComponentHolder).
package unnamed;

import androidx.media3.common.C;

public final class PeriodHolder {
    public long positionInWindowUs;
    public long durationUs = C.TIME_UNSET;
}
