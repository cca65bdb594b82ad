// Stand-in for an R8-outlined preferences helper: the float stored under a key in the "progresso" preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ContextUtils {
    private ContextUtils() {
    }

    /** The float stored under key in the "progresso" preferences, or null. */
    public static Float readFloat(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("progresso", Context.MODE_PRIVATE);
        return prefs.contains(key) ? prefs.getFloat(key, 0f) : null;
    }
}
