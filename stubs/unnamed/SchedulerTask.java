// Stand-in for the stuck-playing check of media3 StuckPlayerDetector (compile-only: PositionUpdateTracker, ComponentHolder). A stand-in player never stalls, so check() finds nothing.
package unnamed;

public final class SchedulerTask {

    public SchedulerTask(ComponentHolder holder, int timeoutMs) {
    }

    public void check() {
    }
}
