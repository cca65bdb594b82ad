// Stand-in for the R8-merged runnable of media3 NetworkTypeObserver (compile-only: MediaButtonReceiver). The library work behind it is not in the tree.
package unnamed;

public final class DeviceMonitorTask implements Runnable {

    public DeviceMonitorTask(DeviceMonitor monitor, byte kind) {
    }

    @Override
    public void run() {
    }
}
