// Stand-in for a media3 HLS playlist entry of the tracker (compile-only: TaskRunnable kind 17).
package unnamed;

import android.net.Uri;

public interface PlaylistEntry {
    void refresh(Uri uri, boolean force);
}
