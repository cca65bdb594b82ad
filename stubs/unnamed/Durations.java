// Stand-in for okhttp's internal checkDuration (seconds to int milliseconds) under an R8 name.
package unnamed;

public final class Durations {
    private Durations() {
    }

    public static int toMillis(long seconds) {
        return (int) (seconds * 1000L);
    }

    public static int fromSeconds(long seconds) {
        return (int) (seconds * 1000L);
    }
}
