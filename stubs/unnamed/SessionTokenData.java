// Stand-in for media3 SessionTokenImplBase (compile-only: MediaSessionToken).
package unnamed;

import android.media.session.MediaSession;
import android.os.Bundle;
import java.util.Objects;

public final class SessionTokenData {
    public final int uid;
    public final String packageName;
    public final SessionStub stub;

    /**
     * extras and platformToken are dropped here, where media3 keeps extras for getExtras.
     */
    public SessionTokenData(int uid, String packageName, SessionStub stub, Bundle extras, MediaSession.Token platformToken) {
        this.uid = uid;
        this.packageName = packageName;
        this.stub = stub;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SessionTokenData && uid == ((SessionTokenData) o).uid
                && Objects.equals(packageName, ((SessionTokenData) o).packageName) && stub == ((SessionTokenData) o).stub;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, packageName, stub);
    }

    @Override
    public String toString() {
        return "SessionToken {pkg=" + packageName + " uid=" + uid + "}";
    }
}
