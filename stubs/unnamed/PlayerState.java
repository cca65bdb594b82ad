// Stand-in for media3 PlaybackInfo (compile-only: TaskRunnable kind 14).
package unnamed;

public final class PlayerState {
    public MediaTimeline timeline = new MediaTimeline();
    public PeriodKey periodKey = new PeriodKey(null);
    public long requestedPosition;
    public long position;
}
