// Stand-in for androidx.lifecycle lifecycleScope (lifecycle-runtime-ktx is an AAR): a main-thread scope per activity, cancelled when it is destroyed.
package unnamed;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class Lifecycles {
    private Lifecycles() {
    }

    public static CoroutineScope newScope() {
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    }

    /** The scope of a lifecycle-owning activity: every caller's activity is a {@link BaseActivity}. */
    public static CoroutineScope scopeOf(Activity activity) {
        return ((BaseActivity) activity).getLifecycleScope();
    }
}
