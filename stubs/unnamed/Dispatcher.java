// Stand-in for the stuck-suppressed check of media3 StuckPlayerDetector (compile-only: PositionUpdateTracker, ComponentHolder). A stand-in player never stalls, so a() finds nothing.
package unnamed;

public final class Dispatcher {
    public final ComponentHolder holder;

    public Dispatcher(ComponentHolder holder) {
        this.holder = holder;
    }

    public void a() {
    }
}
