// Stand-in for the R8-merged runnable of media3 NetworkTypeObserver (compile-only: MediaButtonReceiver). The library work behind it is not in the tree.
package unnamed;

public final class DeviceMonitorTask implements Runnable {
    public final DeviceMonitor monitor;
    public final byte kind;

    public DeviceMonitorTask(DeviceMonitor monitor, byte kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
