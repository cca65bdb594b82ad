// Stand-in for MediaSessionCompat.MediaSessionImplApi21 over the framework session (compile-only: TaskRunnable kind 27).
package unnamed;

import android.media.session.MediaSession;

public final class SessionCompatImpl {
    public final MediaSession session;

    public SessionCompatImpl(MediaSession session) {
        this.session = session;
    }
}
