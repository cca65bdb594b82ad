/*
 * Reports each Activity callback to the LifecycleTracker so a plain Activity can serve as a
 * LifecycleOwner. The coroutine scope is built on first request and cancelled in onDestroy.
 * onActivityResult offers results to the ResultRegistry first. A handler set with setBackHandler,
 * which casts its argument and so needs a BaseActivity, replaces the default close until it is set
 * back to null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The app's one base activity: its lifecycle, a main-thread coroutine scope cancelled in onDestroy, the
 * activity-result registry, the screen tag of the global menu and the Back handler.
 */
public abstract class BaseActivity extends Activity implements LifecycleOwner {
    public final LifecycleTracker lifecycleTracker = new LifecycleTracker(this);
    public final ResultRegistry resultRegistry = new ResultRegistry(this);
    public final AtomicInteger nextRequestCode = new AtomicInteger();
    private CoroutineScope lifecycleScope;
    private Function0 backHandler;

    /** Global-menu tab of this screen; null for a screen without one. */
    public ViewTags getScreen() {
        return null;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleTracker;
    }

    /**
     * Synchronized with the block in onDestroy, so creating and cancelling the scope cannot
     * interleave.
     */
    public synchronized CoroutineScope getLifecycleScope() {
        if (lifecycleScope == null) {
            lifecycleScope = Lifecycles.newScope();
            // A scope first requested after destroy comes back already cancelled, so coroutines
            // launched on it are cancelled at once instead of outliving the screen.
            if (lifecycleTracker.state == LifecycleState.DESTROYED) {
                CoroutineScopeKt.cancel(lifecycleScope, null);
            }
        }
        return lifecycleScope;
    }

    /** Runs the action once the window has been laid out. */
    public static void postLayout(Activity activity, Runnable action) {
        activity.getWindow().getDecorView().post(action);
    }

    /** Back (and the remote's B / Menu keys) runs the handler instead of closing the screen. */
    public static void setBackHandler(Activity activity, Function0 handler) {
        ((BaseActivity) activity).backHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Upward events are reported after super, so observers see a created, started or resumed
        // screen only once the platform step has run.
        lifecycleTracker.handle(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleTracker.handle(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleTracker.handle(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // Downward events are reported before super, mirroring the order used for the upward
        // events.
        lifecycleTracker.handle(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleTracker.handle(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Observers hear of the destroy before the scope is cancelled.
        lifecycleTracker.handle(Lifecycle.Event.ON_DESTROY);
        synchronized (this) {
            if (lifecycleScope != null) {
                CoroutineScopeKt.cancel(lifecycleScope, null);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The registry gets the first look; only results it does not claim reach the default
        // handling.
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, the gamepad B button and Menu all go to the handler, and returning true consumes
        // the key so the default action does not run.
        if (backHandler != null && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B
                || keyCode == KeyEvent.KEYCODE_MENU)) {
            backHandler.invoke();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back requests that reach this method directly get the same priority.
        if (backHandler != null) {
            backHandler.invoke();
        } else {
            super.onBackPressed();
        }
    }
}
