// Stand-in for media3 AudioCapabilitiesReceiver (compile-only: TaskRunnable kind 5, MediaButtonReceiver type 2).
package unnamed;

import android.content.Context;
import java.util.List;

public abstract class CapabilitiesWatcher {
    public final Context context;
    public Object attributes;
    public Object routedDevice;

    public CapabilitiesWatcher(Context context) {
        this.context = context;
    }

    public abstract List currentDevices();

    public abstract void update(OutputCapabilities capabilities);
}
