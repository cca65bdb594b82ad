/*
 * Watches for playback that reaches the end of the current period or ad but does not move on,
 * using handler message 3 as its timer. When playing short of the end, it schedules message 3 for
 * when the end should be reached. When playing at or past the end, it records the period, ad group
 * and ad; if that state lasts delayMs, it reports a timeout playback error. pendingUpdate and the
 * last* fields carry this state between calls, and any call that finds playback paused or not at
 * the end clears it.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.Objects;

public final class PositionUpdateTracker {
    public Object lastPeriodUid;
    public int lastAdGroupIndex;
    public int lastAdIndexInGroup;
    /**
     * True while playback has been seen at its end. lastUpdateTimeMs is when that was first seen,
     * on the elapsedRealtime clock.
     */
    public boolean pendingUpdate;
    public long lastUpdateTimeMs;
    public final ComponentHolder playerHolder;
    /**
     * Used both as the grace period at the end and as the delay of the recheck scheduled on first
     * arrival, in milliseconds.
     */
    public final int delayMs;

    public PositionUpdateTracker(ComponentHolder componentHolder, int delayMs) {
        this.playerHolder = componentHolder;
        this.delayMs = delayMs;
    }

    public final void maybeUpdatePosition() {
        Object uidOfPeriod;
        long currentPosition;
        long duration;
        ComponentHolder componentHolder = this.playerHolder;
        PeriodHolder periodHolder = componentHolder.buffer;
        MessageHandler messageHandler = componentHolder.tracker;
        PlayerEngine player = componentHolder.loader;
        Timeline currentTimeline = player.getCurrentTimeline();
        if (currentTimeline.isEmpty()) {
            uidOfPeriod = null;
        } else {
            uidOfPeriod = currentTimeline.getUidOfPeriod(player.getCurrentPeriodIndex());
        }
        int adGroupIndex = player.getCurrentAdGroupIndex();
        int adIndexInGroup = player.getCurrentAdIndexInAdGroup();
        long rawPosition = player.getCurrentPosition();
        // With a known period and no ad playing, the position is made period-relative by
        // subtracting the period's offset in its window, converted from microseconds.
        if (uidOfPeriod != null && adGroupIndex == C.INDEX_UNSET) {
            currentTimeline.getPeriodByUid(uidOfPeriod, periodHolder);
            // For example, a raw position of 5000 ms in a period that starts 2000000 us into its
            // window gives 3000 ms.
            currentPosition = rawPosition - Util.usToMs(periodHolder.positionInWindowUs);
            duration = Util.usToMs(periodHolder.durationUs);
        } else if (adGroupIndex != C.INDEX_UNSET) {
            // During an ad, the player's position and duration already refer to the ad, so they
            // are used unchanged.
            currentPosition = rawPosition;
            duration = player.getDuration();
        } else {
            currentPosition = rawPosition;
            // With no period known there is no end to wait for, so nothing is scheduled below.
            duration = C.TIME_UNSET;
        }
        boolean isPlaying = player.isPlaying();
        if (isPlaying && duration != C.TIME_UNSET && currentPosition >= duration) {
            componentHolder.allocator.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The first arrival at the end, or a change of period, ad group or ad, restarts the
            // wait and schedules a recheck after delayMs.
            if (!this.pendingUpdate || !Objects.equals(uidOfPeriod, this.lastPeriodUid) || adGroupIndex != this.lastAdGroupIndex || adIndexInGroup != this.lastAdIndexInGroup) {
                this.pendingUpdate = true;
                this.lastUpdateTimeMs = elapsedRealtime;
                this.lastPeriodUid = uidOfPeriod;
                this.lastAdGroupIndex = adGroupIndex;
                this.lastAdIndexInGroup = adIndexInGroup;
                messageHandler.removeMessages(3);
                messageHandler.handler.sendEmptyMessageDelayed(3, this.delayMs);
                return;
            }
            // Still within delayMs of first arrival: nothing is rescheduled, and the message sent
            // earlier stays pending.
            if (elapsedRealtime - this.lastUpdateTimeMs >= this.delayMs) {
                // Playback has stayed at its end for too long; report it as a timeout error
                TimeoutCause cause = new TimeoutCause(3, this.delayMs);
                componentHolder.listener.delegate.reportError(new ExoPlaybackException(ExoPlaybackException.TYPE_UNEXPECTED, cause, PlaybackException.ERROR_CODE_TIMEOUT));
            }
            return;
        }
        // Paused, or not at the end: any pending check is dropped, and the timer state is reset
        // below.
        messageHandler.removeMessages(3);
        if (isPlaying && duration != C.TIME_UNSET) {
            // The remaining time is divided by playback speed and rounded up; 1000 ms left at
            // speed 1.5 gives ceil(666.7) = 667 ms.
            messageHandler.handler.sendEmptyMessageDelayed(3, (int) Math.ceil((duration - currentPosition) / player.getPlaybackParameters().speed));
        }
        this.pendingUpdate = false;
    }
}
