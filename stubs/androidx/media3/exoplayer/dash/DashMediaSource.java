// Stand-in for androidx.media3.exoplayer.dash.DashMediaSource (media3 not served): only its Factory type (compile-only: ParsedSubtitle).
package androidx.media3.exoplayer.dash;

import androidx.media3.exoplayer.source.MediaSource;

public final class DashMediaSource {
    public static final class Factory implements MediaSource.Factory {
    }
}
