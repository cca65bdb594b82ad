// Stand-in for media3 Timeline as ExoPlayerImpl handles it (compile-only: TaskRunnable kind 14). The base timeline is empty.
package unnamed;

public class MediaTimeline {
    public boolean isEmpty() {
        return true;
    }

    public PeriodInfo fillPeriod(Object uid, PeriodInfo period) {
        throw new IndexOutOfBoundsException();
    }
}
