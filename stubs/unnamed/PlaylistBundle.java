// Stand-in for media3 DefaultHlsPlaylistTracker.MediaPlaylistBundle (compile-only: TaskRunnable kind 12).
package unnamed;

import android.net.Uri;

public abstract class PlaylistBundle {
    public final PlaylistTracker tracker;
    public final Uri uri;
    public boolean loadPending;
    public boolean forceLoad;

    public PlaylistBundle(PlaylistTracker tracker, Uri uri) {
        this.tracker = tracker;
        this.uri = uri;
    }

    public abstract void load(Uri uri);
}
