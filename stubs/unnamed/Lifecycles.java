// Stand-in for androidx.lifecycle lifecycleScope (lifecycle-runtime-ktx is an AAR): a main-thread scope per activity, cancelled when it is destroyed.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class Lifecycles {
    private static final WeakHashMap<Activity, CoroutineScope> SCOPES = new WeakHashMap<>();
    private static Application watched;

    private Lifecycles() {
    }

    public static CoroutineScope newScope() {
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    }

    public static CoroutineScope scopeOf(Activity activity) {
        if (activity instanceof HostActivity) {
            return ((HostActivity) activity).getLifecycleScope();
        }
        synchronized (SCOPES) {
            CoroutineScope scope = SCOPES.get(activity);
            if (scope == null) {
                scope = newScope();
                SCOPES.put(activity, scope);
                watch(activity.getApplication());
            }
            return scope;
        }
    }

    private static void watch(Application app) {
        if (app == null || app == watched) {
            return;
        }
        watched = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                CoroutineScope scope;
                synchronized (SCOPES) {
                    scope = SCOPES.remove(activity);
                }
                if (scope != null) {
                    CoroutineScopeKt.cancel(scope, null);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }
}
