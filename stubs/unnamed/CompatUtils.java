// Stand-in for R8-outlined compat helpers: Intent.EXTRA_KEY_EVENT lookup (androidx.media MediaButtonReceiver) and a value pass-through.
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

public final class CompatUtils {
    private CompatUtils() {
    }

    public static KeyEvent getMediaButtonEvent(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
    }

    public static Object convert(Object value) {
        return value;
    }
}
