// Stand-in for androidx.lifecycle lifecycleScope under an R8 name: same scope as Lifecycles.scopeOf.
package unnamed;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

public final class LifecycleScopes {
    private LifecycleScopes() {
    }

    public static CoroutineScope getScope(Activity activity) {
        return Lifecycles.scopeOf(activity);
    }
}
