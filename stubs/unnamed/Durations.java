// Stand-in for okhttp's internal checkDuration (seconds to int milliseconds) under R8 names: hands on to okhttp3.internal.Util.checkDuration.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class Durations {
    private Durations() {
    }

    public static int toMillis(long seconds) {
        return okhttp3.internal.Util.checkDuration("timeout", seconds, TimeUnit.SECONDS);
    }

    public static int fromSeconds(long seconds) {
        return toMillis(seconds);
    }
}
