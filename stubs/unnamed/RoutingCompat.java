// Stand-in for the routed-device read of media3 DefaultAudioSink (compile-only: TaskRunnable kind 4).
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

public final class RoutingCompat {
    private RoutingCompat() {
    }

    public static AudioDeviceInfo routedDevice(AudioRouting routing) {
        return routing.getRoutedDevice();
    }
}
