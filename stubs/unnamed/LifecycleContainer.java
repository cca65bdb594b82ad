// Stand-in for androidx.activity.result.ActivityResultRegistry.LifecycleContainer: a lifecycle and the observers a registry added to it.
package unnamed;

import java.util.ArrayList;

public final class LifecycleContainer {
    public final LifecycleTracker lifecycle;
    public final ArrayList<LifecycleRegistration> observers = new ArrayList<>();

    public LifecycleContainer(LifecycleTracker lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void clearObservers() {
        for (LifecycleRegistration observer : observers) {
            lifecycle.removeObserver(observer);
        }
        observers.clear();
    }
}
