// Stand-in for the inlined androidx.lifecycle.LifecycleRegistry (AAR not served): its state field and observers.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final List<Object> observers = new ArrayList<>();

    public void addObserver(Object observer) {
        // Only appends, duplicates too; LifecycleRegistry ignores a repeat and replays events up
        // to the current state.
        observers.add(observer);
    }
}
