// Stand-in for androidx.media3.exoplayer.hls.HlsMediaSource (media3 not served): only its Factory type (compile-only: ParsedSubtitle).
package androidx.media3.exoplayer.hls;

import androidx.media3.exoplayer.source.MediaSource;

public final class HlsMediaSource {
    public static final class Factory implements MediaSource.Factory {
    }
}
