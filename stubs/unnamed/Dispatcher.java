// Stand-in for the stuck-suppressed check of media3 StuckPlayerDetector (compile-only: PositionUpdateTracker, ComponentHolder). A stand-in player never stalls, so check() finds nothing.
package unnamed;

public final class Dispatcher {

    public Dispatcher(ComponentHolder holder) {
    }

    public void check() {
    }
}
