// Stand-in for media3 MediaSessionLegacyStub as MediaButtonReceiver (type 3) walks it: session.handler.controllerHolder.controller is the controller of the playing screen's framework MediaSession.
package unnamed;

import android.media.session.MediaSession;

public final class MediaSessionHost {
    /** The last playing screen's session; the manifest-declared receiver hands media keys to it. */
    public static MediaSessionHost current;
    public final Session session;

    public MediaSessionHost(MediaSession mediaSession) {
        session = new Session(new SessionHandler(new ControllerHolder(mediaSession.getController())));
        current = this;
    }

    /** The MediaSessionCompat layer. */
    public static final class Session {
        public final Object handler;

        Session(Object handler) {
            this.handler = handler;
        }
    }
}
