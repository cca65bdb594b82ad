// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime AAR not served): the activity's lifecycle, dispatching events to observers.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleTracker extends Lifecycle {
    public final LifecycleOwner owner;
    public LifecycleState state = LifecycleState.INITIALIZED;
    private final CopyOnWriteArrayList<LifecycleObserver> observers = new CopyOnWriteArrayList<>();

    public LifecycleTracker(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // A duplicate is added again, where LifecycleRegistry ignores an observer already
        // registered.
        observers.add(observer);
        // a late observer is brought up to the current state, as LifecycleRegistry does
        LifecycleState reached = LifecycleState.INITIALIZED;
        while (reached.compareTo(state) < 0 && state != LifecycleState.DESTROYED) {
            Lifecycle.Event event = Lifecycle.Event.upFrom(Lifecycle.State.valueOf(reached.name()));
            reached = LifecycleState.valueOf(event.getTargetState().name());
            // Only LifecycleEventObserver instances get events; LifecycleRegistry also adapts
            // others such as DefaultLifecycleObserver.
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return Lifecycle.State.valueOf(state.name());
    }

    public void handle(Lifecycle.Event event) {
        state = LifecycleState.valueOf(event.getTargetState().name());
        for (LifecycleObserver observer : observers) {
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}
