// Stand-in for media3 HandlerWrapper (compile-only: PositionUpdateTracker, ComponentHolder, TaskRunnable kind 6).
package unnamed;

import android.os.Handler;

public final class MessageHandler {
    public final Handler handler;

    public MessageHandler(Handler handler) {
        this.handler = handler;
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
