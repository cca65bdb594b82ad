// Stand-in for media3 NetworkTypeObserver (compile-only: MediaButtonReceiver).
package unnamed;

import java.util.concurrent.Executor;

public final class DeviceMonitor {
    public Executor executor;
}
