package unnamed;

/** Posted to the UI thread when a paired phone leaves (kind 1): tells the host and republishes. */
public final class ConnectNotifier implements Runnable {
    public final byte kind;

    public ConnectNotifier(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ScreenSyncHost host = ScreenSync.host;
        if (kind == 1 && host != null) {
            host.onDisconnect();
        }
        ScreenSync.publishState();
    }
}
