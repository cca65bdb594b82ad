// Stand-in for media3 HlsPlaylist (compile-only: HlsMediaPlaylist).
package unnamed;

import java.util.List;

public abstract class PlaylistBase {
    public final boolean hasIndependentSegments;

    public PlaylistBase(String baseUri, List tags, boolean hasIndependentSegments) {
        // Drops baseUri and tags, which media3 HlsPlaylist keeps.
        this.hasIndependentSegments = hasIndependentSegments;
    }

    public abstract Object copy(List streamKeys);
}
