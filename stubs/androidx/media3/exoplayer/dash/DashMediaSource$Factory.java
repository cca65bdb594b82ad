// Stand-in for androidx.media3.exoplayer.dash.DashMediaSource.Factory, named with '$' as ParsedSubtitle imports it (compile-only).
package androidx.media3.exoplayer.dash;

public final class DashMediaSource$Factory {
}
