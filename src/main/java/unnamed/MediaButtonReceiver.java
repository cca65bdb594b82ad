/*
 * One BroadcastReceiver class serves several registrations: type chooses what to do with each
 * broadcast, and target holds the object it acts on. Type 0 and the default type hand the work to
 * the target's executor. Type 1 notifies a listener, type 2 recomputes audio output capabilities,
 * and type 3 forwards media button key events to the current media session.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.view.KeyEvent;

import java.util.List;
import java.util.Objects;

public final class MediaButtonReceiver extends BroadcastReceiver {
    public final byte type;
    public final Object target;

    /** As declared in the manifest: a media key goes to the session current when it arrives (type 3). */
    public MediaButtonReceiver() {
        this(null, (byte) 3);
    }

    public MediaButtonReceiver(Object target, byte type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // target is cast to the class that matches type, so pairing a type with the wrong target
        // throws ClassCastException when a broadcast arrives.
        if (type != 0) {
            switch (type) {

                case 1:

                    BroadcastTarget receiver = (BroadcastTarget) target;
                    receiver.onBroadcastReceived();
                    return;
                case 2:

                    CapabilitiesWatcher params = (CapabilitiesWatcher) target;
                    // The sticky intent delivered at registration only replays the last broadcast,
                    // so it is skipped and only new broadcasts trigger an update.
                    if (isInitialStickyBroadcast() == false) {
                        List list = params.currentDevices();
                        params.update(OutputCapabilities.fromIntent(context, intent, (AudioAttrs) params.attributes, (AudioDeviceInfo) params.routedDevice, list));
                    }
                    return;
                case 3:
                    // Other actions, intents without a key event, and keys with no session are ignored.
                    if (Objects.equals(intent.getAction(), "android.intent.action.MEDIA_BUTTON")) {
                        KeyEvent keyEvent = CompatUtils.getMediaButtonEvent(intent);
                        MediaSessionHost sessionHost = MediaSessionHost.current;
                        if (keyEvent != null && sessionHost != null) {
                            // The key is passed on through the session's controller rather than
                            // handled in this receiver.
                            SessionHandler handler = (SessionHandler) sessionHost.session.handler;
                            ControllerHolder mediaSession = (ControllerHolder) handler.controllerHolder;
                            mediaSession.controller.dispatchMediaButtonEvent(keyEvent);
                        }
                    }
                    return;
                default:

                    ExecutorHost session = (ExecutorHost) target;
                    session.executor.execute(new ReceiverTask(this, context, (byte) 1));
                    return;
            }
        } else {
            DeviceMonitor deviceMonitor = (DeviceMonitor) target;
            deviceMonitor.executor.execute(new DeviceMonitorTask(deviceMonitor, (byte) 2));
        }
    }
}
