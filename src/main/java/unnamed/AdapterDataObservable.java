/*
 * Fans adapter change notifications out to every registered AdapterObserver, each tied to one
 * RecyclerView. A full change marks that view's structure as changed and may request layout
 * directly. A range change is instead queued as an op in the view's UpdateOpQueue, and only the op
 * that makes the queue non-empty asks the observer to trigger an update.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class AdapterDataObservable extends Observable<AdapterObserver> {
    /**
     * True when at least one observer is registered in the inherited mObservers list.
     */
    public final boolean hasAnyObserver() {
        return !mObservers.isEmpty();
    }

    public final void dispatchChanged() {
        // Observers are visited from last registered to first, and each RecyclerView is checked
        // with assertNotInLayoutOrScroll before any of its state is touched.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            RecyclerView recyclerView = mObservers.get(i).recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            recyclerView.mState.mStructureChanged = true;
            recyclerView.processDataSetCompletelyChanged(true);
            if (!recyclerView.mAdapterHelper.hasPendingOps()) recyclerView.requestLayout();
        }
    }

    public final void dispatchItemRangeChanged(int positionStart, int itemCount, Object payload) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            AdapterObserver observer = mObservers.get(i);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            UpdateOpQueue state = recyclerView.mAdapterHelper;
            ArrayList queuedOps = state.pendingOps;
            // A count below 1 queues nothing, so an empty or negative range is a no-op; the op
            // code passed to obtainOp is also OR-ed into the updateTypes bit mask.
            if (itemCount >= 1) {
                queuedOps.add(state.obtainOp(payload, 4, positionStart, itemCount));
                state.updateTypes |= 4;
                // triggerUpdate is called only when this op made the queue non-empty; further ops
                // added before the queue is drained call nothing here.
                if (queuedOps.size() == 1) observer.triggerUpdate();
            }
        }
    }

    public final void dispatchItemRangeInserted(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            AdapterObserver observer = mObservers.get(i);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            UpdateOpQueue state = recyclerView.mAdapterHelper;
            ArrayList queuedOps = state.pendingOps;
            if (itemCount >= 1) {
                queuedOps.add(state.obtainOp(null, 1, positionStart, itemCount));
                state.updateTypes |= 1;
                if (queuedOps.size() == 1) observer.triggerUpdate();
            }
        }
    }

    public final void dispatchItemRangeRemoved(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            AdapterObserver observer = mObservers.get(i);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            UpdateOpQueue state = recyclerView.mAdapterHelper;
            ArrayList queuedOps = state.pendingOps;
            if (itemCount >= 1) {
                queuedOps.add(state.obtainOp(null, 2, positionStart, itemCount));
                state.updateTypes |= 2;
                if (queuedOps.size() == 1) observer.triggerUpdate();
            }
        }
    }
}
