// Stand-in for media3 DefaultDrmSessionManager (compile-only: TaskRunnable kind 11).
package unnamed;

import android.os.Looper;
import java.util.HashSet;
import java.util.Set;

public abstract class SessionManager {
    public final Set references = new HashSet();
    public int prepareCount;
    public Looper playbackLooper;

    public abstract Object acquireSession(Looper looper, Object eventDispatcher, FormatInfo format, boolean shouldReportAcquire);
}
