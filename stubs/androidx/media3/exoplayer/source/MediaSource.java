// Stand-in for androidx.media3.exoplayer.source.MediaSource (media3 not served): only its Factory type, for the asSubclass checks (compile-only: ParsedSubtitle).
package androidx.media3.exoplayer.source;

public interface MediaSource {
    interface Factory {
    }
}
