// Stand-in for MediaSessionCompat.MediaSessionImplApi21 over the framework session (compile-only: TaskRunnable kind 27).
package unnamed;

import android.media.session.MediaSession;

public final class SessionCompatImpl {
    public MediaSession session;
}
