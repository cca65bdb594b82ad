// Stand-in for androidx.lifecycle lifecycleScope under an R8 name (same scope as Lifecycles.scopeOf), plus a stored-float reader.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static CoroutineScope scopeOf(Activity activity) {
        return Lifecycles.scopeOf(activity);
    }

    /** The float stored under key in the "progresso" preferences, or null. */
    public static Float readFloat(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("progresso", 0);
        return prefs.contains(key) ? prefs.getFloat(key, 0f) : null;
    }
}
