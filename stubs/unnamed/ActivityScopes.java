// Stand-in for androidx.lifecycle lifecycleScope under an R8 name: same scope as Lifecycles.scopeOf.
package unnamed;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityScopes {
    private ActivityScopes() {
    }

    public static CoroutineScope scopeOf(Activity activity) {
        return Lifecycles.scopeOf(activity);
    }
}
