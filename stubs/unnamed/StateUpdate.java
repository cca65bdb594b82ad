// Stand-in for media3 ExoPlayerImplInternal.PlaybackInfoUpdate (compile-only: TaskRunnable kind 14).
package unnamed;

public final class StateUpdate {
    public int ackCount;
    public boolean hasReason;
    public int reason;
    public Object state;
}
