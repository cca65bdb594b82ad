// Stand-in for media3 DefaultHlsPlaylistTracker.MediaPlaylistBundle (compile-only: TaskRunnable kind 12).
package unnamed;

import android.net.Uri;

public abstract class PlaylistBundle {
    public PlaylistTracker tracker;
    public Uri uri;
    public boolean loadPending;
    public boolean forceLoad;

    public abstract void load(Uri uri);
}
