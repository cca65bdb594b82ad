// Stand-in for media3 StuckPlayerException (compile-only: PositionUpdateTracker, ComponentHolder).
package unnamed;

public final class TimeoutCause extends IllegalStateException {

    public TimeoutCause(int stuckType, int timeoutMs) {
        super("Player stuck " + stuckType + " for " + timeoutMs + " ms");
    }
}
