// Stand-in for androidx.media3.exoplayer.ExoPlaybackException (media3 not served): the renderer's format.
package androidx.media3.exoplayer;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;

public final class ExoPlaybackException extends PlaybackException {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;
    public final Format rendererFormat;

    public ExoPlaybackException(int type, Throwable cause, int errorCode) {
        this(type, cause, errorCode, null);
    }

    public ExoPlaybackException(int type, Throwable cause, int errorCode, Format rendererFormat) {
        // The type only picks the message here, while media3 also keeps it as a field.
        super(type == TYPE_SOURCE ? "Source error" : "Renderer error", cause, errorCode);
        this.rendererFormat = rendererFormat;
    }
}
