// Stand-in for media3 MediaPeriodId (compile-only: TaskRunnable kind 14).
package unnamed;

import java.util.Objects;

public final class PeriodKey {
    public final Object uid;
    public int adGroupIndex = -1;

    public PeriodKey(Object uid) {
        this.uid = uid;
    }

    public boolean matches(PeriodKey other) {
        return Objects.equals(uid, other.uid) && adGroupIndex == other.adGroupIndex;
    }

    public boolean isNested() {
        return adGroupIndex != -1;
    }
}
