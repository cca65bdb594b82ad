// Stand-in for media3 HlsPlaylist (compile-only: HlsMediaPlaylist).
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class PlaylistBase {
    public final String baseUri;
    public final List tags;
    public final boolean hasIndependentSegments;

    public PlaylistBase(String baseUri, List tags, boolean hasIndependentSegments) {
        this.baseUri = baseUri;
        this.tags = Collections.unmodifiableList(tags);
        this.hasIndependentSegments = hasIndependentSegments;
    }

    public abstract Object copy(List streamKeys);
}
