// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AAR not served): items in one column (VERTICAL) or one row (HORIZONTAL), laid out by the RecyclerView stand-in; reverseLayout is not supported (every caller passes false).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    final int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Any value other than VERTICAL acts as horizontal, while androidx throws
        // IllegalArgumentException for an invalid orientation.
        mOrientation = orientation;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    /** Scrolls so the item's start sits offset px after the list's padding. */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) mRecyclerView.jumpTo(position, offset);
    }
}
