// Stand-in for coil3 / kotlin.math helpers inlined in the decoder (Coil's Android AAR needs AndroidX AARs, not served).
package unnamed;

import android.graphics.Bitmap;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static int roundToInt(double value) {
        // NaN gives 0 and values past the int range wrap, where Kotlin's roundToInt throws on NaN
        // and clamps.
        return (int) Math.round(value);
    }

    public static boolean isHardware(Bitmap.Config config) {
        return config == Bitmap.Config.HARDWARE;
    }
}
