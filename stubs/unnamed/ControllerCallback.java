// Stand-in for media3 MediaSession.ControllerCb (compile-only: SessionUpdateHandler, TaskRunnable kinds 26-28).
package unnamed;

import android.os.RemoteException;

public interface ControllerCallback {
    void onPlayerInfoChanged(int sequence, PlayerInfoSnapshot playerInfo, Capabilities availableCommands,
            boolean excludeTimeline, boolean excludeMetadata) throws RemoteException;

    void onPlayerChanged(int sequence, WrappedPlayer player) throws RemoteException;
}
