// Stand-in for media3 StuckPlayerException (compile-only: PositionUpdateTracker, ComponentHolder).
package unnamed;

public final class TimeoutCause extends IllegalStateException {
    public final int stuckType;
    public final int timeoutMs;

    public TimeoutCause(int stuckType, int timeoutMs) {
        super("Player stuck " + stuckType + " for " + timeoutMs + " ms");
        this.stuckType = stuckType;
        this.timeoutMs = timeoutMs;
    }
}
