// Stand-in for androidx.recyclerview.widget.RecyclerView.RecyclerViewDataObserver (AAR not served): the RecyclerView an adapter reports its changes to.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterObserver {
    public final RecyclerView recyclerView;

    public AdapterObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The queued item changes are applied on the next layout. */
    public void triggerUpdate() {
        // Always relayouts; RecyclerView may post on animation instead.
        recyclerView.requestLayout();
    }
}
