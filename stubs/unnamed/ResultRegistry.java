// Stand-in for androidx.activity.result.ActivityResultRegistry of a ComponentActivity (AAR not served): keys, request codes, results held until the callback is started.
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * Unlike the androidx registry, this one writes nothing to saved instance state and restores
 * nothing from it, so keys, request codes and pending results last only as long as this object.
 */
public final class ResultRegistry {
    public final Activity activity;
    public final HashMap lifecycleContainers = new HashMap();
    private final HashMap<String, Integer> keyToRc = new HashMap<>();
    private final HashMap<Integer, String> rcToKey = new HashMap<>();
    private final HashMap<String, LifecycleRegistration> started = new HashMap<>();
    private final HashMap<String, Object[]> pending = new HashMap<>();
    /**
     * Codes here count up from 0x10000, one per new key, where androidx picks each at random from
     * that value upward.
     */
    private int nextRc = 0x10000;

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public void registerKey(String key) {
        if (!keyToRc.containsKey(key)) {
            int rc = nextRc++;
            keyToRc.put(key, rc);
            rcToKey.put(rc, key);
        }
    }

    public void launch(String key, ResultContract contract, Object input) {
        Integer rc = keyToRc.get(key);
        if (rc == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                    + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        activity.startActivityForResult(contract.createIntent(activity, input), rc);
    }

    /** True when the request code belongs to this registry. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        LifecycleRegistration live = started.get(key);
        if (live != null) {
            live.callback.onActivityResult(live.contract.parseResult(resultCode, data));
        } else {
            pending.put(key, new Object[]{resultCode, data});
        }
        return true;
    }

    void attach(String key, LifecycleRegistration registration) {
        started.put(key, registration);
        Object[] result = pending.remove(key);
        if (result != null) {
            registration.callback.onActivityResult(registration.contract.parseResult((Integer) result[0], (Intent) result[1]));
        }
    }

    void detach(String key) {
        started.remove(key);
    }

    public void unregister(String key) {
        Integer rc = keyToRc.remove(key);
        if (rc != null) {
            rcToKey.remove(rc);
        }
        started.remove(key);
        pending.remove(key);
        LifecycleContainer container = (LifecycleContainer) lifecycleContainers.remove(key);
        if (container != null) {
            container.clearObservers();
        }
    }
}
