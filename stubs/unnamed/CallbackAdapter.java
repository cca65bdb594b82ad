// Stand-in for the R8-merged message callback of media3 StuckPlayerDetector (compile-only: PositionUpdateTracker, ComponentHolder). Message 3 runs the position check.
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class CallbackAdapter implements Handler.Callback {
    public final ComponentHolder holder;

    public CallbackAdapter(ComponentHolder holder, byte kind) {
        this.holder = holder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 3) {
            return false;
        }
        holder.sink.maybeUpdatePosition();
        return true;
    }
}
