// Stand-in for the rendition reports of media3 HlsMediaPlaylist (compile-only: HlsMediaPlaylist).
package unnamed;

public final class RenditionReports {
}
