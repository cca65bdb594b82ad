// Stand-in for the cached AudioManager of media3 AudioManagerCompat (compile-only: TaskRunnable kind 1).
package unnamed;

import android.media.AudioManager;

public final class AudioServices {
    public static AudioManager audioManager;

    private AudioServices() {
    }
}
