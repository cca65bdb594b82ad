// Stand-in for the stuck-buffering check of media3 StuckPlayerDetector (compile-only: PositionUpdateTracker, ComponentHolder). A stand-in player never stalls, so check() finds nothing.
package unnamed;

public final class ReaderTask {

    public ReaderTask(ComponentHolder holder) {
    }

    public void check() {
    }
}
