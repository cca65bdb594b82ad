// Stand-in for androidx.recyclerview.widget.FastScroller's scroll listener (AAR not served): the listener FastScroller registers on its RecyclerView.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    public RecyclerViewScrollListener(FastScroller scroller) {
    }
}
