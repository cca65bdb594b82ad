/*
 * A session token that delegates equality, hashing and its text form to one data object built from
 * the uid, package name, stub, extras and platform token. The static block registers a library
 * name and prepares two field keys.
 */
package unnamed;

import android.media.session.MediaSession;
import android.os.Bundle;

public final class MediaSessionToken {
    public static final String FIELD_KEY_0;
    public static final String FIELD_KEY_1;
    public final SessionTokenData impl;

    static {
        LibraryRegistry.register("media3.session");
        String deviceInfo = MediaUtil.DEVICE_INFO;
        // Base-36 forms of 0 and 1 give the keys "0" and "1".
        FIELD_KEY_0 = Integer.toString(0, 36);
        FIELD_KEY_1 = Integer.toString(1, 36);
    }

    public MediaSessionToken(int uid, String packageName, SessionStub stub, Bundle extras, MediaSession.Token platformToken) {
        this.impl = new SessionTokenData(uid, packageName, stub, extras, platformToken);
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof rejects null and other types, and the equality of the two impl objects
        // decides the rest.
        if (!(other instanceof MediaSessionToken)) {
            return false;
        }
        MediaSessionToken token = (MediaSessionToken) other;
        return this.impl.equals(token.impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }
}
