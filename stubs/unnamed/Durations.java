// Stand-in for okhttp's internal checkDuration (seconds to int milliseconds) under an R8 name, for LicenseHelper's licence call: hands on to okhttp3.internal.Util.checkDuration.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class Durations {
    private Durations() {
    }

    public static int toMillis(long seconds) {
        return okhttp3.internal.Util.checkDuration("timeout", seconds, TimeUnit.SECONDS);
    }
}
