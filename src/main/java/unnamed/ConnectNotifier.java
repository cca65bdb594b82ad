/*
 * Runnable posted to the UI thread: for kind 1 it reads ScreenSync.host once into a local, so the
 * null check and the call see the same host, and calls onDisconnect; other kinds do nothing.
 */
package unnamed;

/**
 * Posted to the UI thread when a paired phone leaves (kind 1): tells the host. The state goes out again
 * through {@link ScreenSync#onSessionsChanged()}, which the session's thread calls right after.
 */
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
    }
}
