// Stand-in for media3 AudioCapabilities (compile-only: TaskRunnable kind 5, MediaButtonReceiver type 2); no audio output is probed.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import java.util.List;

public final class OutputCapabilities {
    public static final ConstantMap defaults = new ConstantMap();
    public static final OutputCapabilities DEFAULT = new OutputCapabilities();

    public static OutputCapabilities fromIntent(Context context, Intent intent, AudioAttrs attributes, AudioDeviceInfo device,
            List devices) {
        // Every argument is ignored; media3 derives the supported encodings from the intent,
        // attributes and device.
        return DEFAULT;
    }
}
