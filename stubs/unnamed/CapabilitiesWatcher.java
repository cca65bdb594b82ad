// Stand-in for media3 AudioCapabilitiesReceiver (compile-only: TaskRunnable kind 5, MediaButtonReceiver type 2).
package unnamed;

import android.content.Context;
import java.util.List;

public abstract class CapabilitiesWatcher {
    public Context context;
    public Object attributes;
    public Object routedDevice;

    public abstract List currentDevices();

    public abstract void update(OutputCapabilities capabilities);
}
