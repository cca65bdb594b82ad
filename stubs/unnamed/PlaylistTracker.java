// Stand-in for media3 DefaultHlsPlaylistTracker (compile-only: TaskRunnable kind 12/17).
package unnamed;

import android.net.Uri;
import java.util.HashMap;
import java.util.Map;

public final class PlaylistTracker {
    public final Map entries = new HashMap();
    public Uri primaryUri;
}
