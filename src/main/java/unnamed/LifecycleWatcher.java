/*
 * Activity lifecycle callbacks that, depending on kind, count started screens for Heartbeat or
 * track the foreground activity in GartaTecApp.currentActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gartatec.tv.GartaTecApp;

/** Merged activity callbacks: kind 1 counts started screens for the heartbeat, kind 2 keeps GartaTecApp.currentActivity. */
public final class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public final byte kind;

    public LifecycleWatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (kind == 2) {
            // Set on create as well as on resume, so the field points at the new screen before it
            // resumes.
            GartaTecApp.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (kind == 1) {
            // Pairs with the decrement in onActivityStopped; Heartbeat.beat() sends only while
            // this count is above 0.
            Heartbeat.started++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (kind == 2) {
            GartaTecApp.currentActivity = activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only when the paused screen is still the current one, so a late pause of an old
        // screen does not erase the screen that replaced it.
        if (kind == 2 && GartaTecApp.currentActivity == activity) {
            GartaTecApp.currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Guarded so the count never goes below 0, for example when a stop arrives without a start
        // counted earlier.
        if (kind == 1 && Heartbeat.started > 0) {
            Heartbeat.started--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (kind == 2 && GartaTecApp.currentActivity == activity) {
            GartaTecApp.currentActivity = null;
        }
    }
}
