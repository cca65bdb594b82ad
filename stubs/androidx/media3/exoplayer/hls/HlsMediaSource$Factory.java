// Stand-in for androidx.media3.exoplayer.hls.HlsMediaSource.Factory, named with '$' as ParsedSubtitle imports it (compile-only).
package androidx.media3.exoplayer.hls;

public final class HlsMediaSource$Factory {
}
