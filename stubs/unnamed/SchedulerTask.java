// Stand-in for the stuck-playing check of media3 StuckPlayerDetector (compile-only: PositionUpdateTracker, ComponentHolder). A stand-in player never stalls, so a() finds nothing.
package unnamed;

public final class SchedulerTask {
    public final ComponentHolder holder;
    public final int timeoutMs;

    public SchedulerTask(ComponentHolder holder, int timeoutMs) {
        this.holder = holder;
        this.timeoutMs = timeoutMs;
    }

    public void a() {
    }
}
