// Stand-in for the stuck-buffering check of media3 StuckPlayerDetector (compile-only: PositionUpdateTracker, ComponentHolder). A stand-in player never stalls, so a() finds nothing.
package unnamed;

public final class ReaderTask {
    public final ComponentHolder holder;

    public ReaderTask(ComponentHolder holder) {
        this.holder = holder;
    }

    public void a() {
    }
}
