// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AAR not served): spanCount equal cells per row (per column when HORIZONTAL), laid out by the RecyclerView stand-in.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Counts below 1 become 1, while androidx throws IllegalArgumentException.
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    int spans() {
        return mSpanCount;
    }
}
