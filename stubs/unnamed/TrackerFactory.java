// Stand-in for media3 Clock.createHandler (compile-only: PositionUpdateTracker, ComponentHolder).
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class TrackerFactory {
    public MessageHandler create(Looper looper, Handler.Callback callback) {
        return new MessageHandler(new Handler(looper, callback));
    }
}
