// Stand-in for a media3 HLS playlist reference (compile-only: TaskRunnable kind 17).
package unnamed;

import android.net.Uri;

public final class PlaylistRef {
    public Uri uri;
}
