// Stand-in for media3 HlsMediaPlaylist.ServerControl (compile-only: HlsMediaPlaylist).
package unnamed;

public final class ServerControlInfo {
}
