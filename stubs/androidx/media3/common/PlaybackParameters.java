// Stand-in for androidx.media3.common.PlaybackParameters (media3 not served).
package androidx.media3.common;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);
    public final float speed;

    /**
     * This stub does not check that speed is above zero, which media3's constructor asserts.
     */
    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
