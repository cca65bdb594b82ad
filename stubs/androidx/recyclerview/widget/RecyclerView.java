// Stand-in for androidx.recyclerview.widget.RecyclerView (AAR not served): creates and binds one ViewHolder per item up front (no recycling), lays the items out in a column, a row or a grid, scrolls by offsetting them and moves D-pad focus between them.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.AdapterDataObservable;
import unnamed.AdapterObserver;
import unnamed.UpdateOpQueue;

/**
 * There is no touch handling, so drags and flings never scroll it, unlike androidx.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    static final int NO_OFFSET = Integer.MIN_VALUE;

    public final ArrayList mItemDecorations = new ArrayList();
    /**
     * Nothing reads this list or mInterceptingOnItemTouchListener, so item touch listeners get no
     * events, unlike androidx.
     */
    public final ArrayList mOnItemTouchListeners = new ArrayList();
    public Object mInterceptingOnItemTouchListener;
    public ArrayList mScrollListeners;
    public final State mState = new State();
    /** Queue of item-range changes waiting for the next layout (AdapterHelper). */
    public final UpdateOpQueue mAdapterHelper = new UpdateOpQueue();
    public LayoutManager mLayout;
    Adapter mAdapter;
    private final AdapterObserver mObserver = new AdapterObserver(this);
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private boolean mDataSetChanged;
    private boolean mInLayout;
    /** Scroll distance along the main axis; row r starts at mRowStart[r] in content coordinates. */
    private int mOffset;
    private int[] mRowStart = {0};
    private int mPendingPosition = NO_POSITION;
    private int mPendingOffset;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        // A manager already attached to another list is simply taken over, while androidx throws
        // IllegalArgumentException.
        if (layout != null) layout.mRecyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.mObservable.unregisterObserver(mObserver);
        while (!mHolders.isEmpty()) drop(mHolders.size() - 1);
        removeAllViews();
        mOffset = 0;
        mAdapter = adapter;
        if (adapter != null) adapter.mObservable.registerObserver(mObserver);
        processDataSetCompletelyChanged(false);
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void assertNotInLayoutOrScroll(String message) {
        if (mInLayout) {
            throw new IllegalStateException(message != null ? message
                    : "Cannot call this method while RecyclerView is computing a layout or scrolling");
        }
    }

    public void processDataSetCompletelyChanged(boolean dispatchItemsChangedEvent) {
        // dispatchItemsChangedEvent is ignored; the flag only makes the next measure resync every
        // position, and no holder is invalidated before then.
        mDataSetChanged = true;
    }

    /** Decorations add no insets in this stand-in. */
    public void markItemDecorInsetsDirty() {
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Indexes the holder list directly, while androidx returns null whenever the data set has
        // changed since the last layout.
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    /** Scrolls the least distance that shows the item whole (its start when it is longer than the list). */
    public void scrollToPosition(int position) {
        jumpTo(position, NO_OFFSET);
    }

    public void smoothScrollBy(int dx, int dy) {
        // Jumps in one step, while androidx animates the scroll.
        scrollBy(dx, dy);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) return;
        boolean vertical = mLayout.canScrollVertically();
        int max = Math.max(0, mRowStart[mRowStart.length - 1] - space(vertical));
        int offset = Math.max(0, Math.min(max, mOffset + (vertical ? y : x)));
        int d = offset - mOffset;
        if (d == 0) return;
        mOffset = offset;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (vertical) getChildAt(i).offsetTopAndBottom(-d);
            else getChildAt(i).offsetLeftAndRight(-d);
        }
        if (mScrollListeners != null) {
            for (Object l : new ArrayList(mScrollListeners)) {
                ((OnScrollListener) l).onScrolled(this, vertical ? 0 : d, vertical ? d : 0);
            }
        }
        invalidate();
    }

    /** offset NO_OFFSET: least scroll that shows the item; else the item's start goes offset px below the padding. */
    void jumpTo(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        if (mInLayout) return;
        if (isLaidOut() && !isLayoutRequested()) applyPendingScroll();
        else requestLayout();
    }

    private void applyPendingScroll() {
        int p = mPendingPosition;
        mPendingPosition = NO_POSITION;
        if (p < 0 || p >= mHolders.size() || mLayout == null) return;
        boolean vertical = mLayout.canScrollVertically();
        int row = p / mLayout.spans();
        int start = mRowStart[row], end = mRowStart[row + 1], space = space(vertical), target;
        if (mPendingOffset != NO_OFFSET) target = start - mPendingOffset;
        else if (start < mOffset || end - start > space) target = start;
        else if (end > mOffset + space) target = end - space;
        else return;
        scrollBy(vertical ? 0 : target - mOffset, vertical ? target - mOffset : 0);
    }

    private int space(boolean vertical) {
        return vertical ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int i = indexOfChild(child);
        if (i >= 0 && i < mHolders.size()) jumpTo(i, NO_OFFSET);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = nextItemFocus(focused, direction);
        return next != null ? next : super.focusSearch(focused, direction);
    }

    /** D-pad keys the items leave unhandled move focus to the neighbouring item (it is then scrolled into view). */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) return true;
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        int direction;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP: direction = FOCUS_UP; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: direction = FOCUS_DOWN; break;
            case KeyEvent.KEYCODE_DPAD_LEFT: direction = FOCUS_LEFT; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: direction = FOCUS_RIGHT; break;
            default: return false;
        }
        View focused = findFocus();
        View next = focused == null ? null : nextItemFocus(focused, direction);
        return next != null && next.requestFocus(direction);
    }

    /** The focusable view of the item next to the one holding focused in that direction, or null. */
    private View nextItemFocus(View focused, int direction) {
        View child = focused;
        while (child != null && child.getParent() != this) {
            child = child.getParent() instanceof View ? (View) child.getParent() : null;
        }
        int i = child == null ? -1 : indexOfChild(child), n = mHolders.size();
        if (i < 0 || i >= n || mLayout == null) return null;
        boolean vertical = mLayout.canScrollVertically();
        int s = mLayout.spans(), next = -1;
        if (direction == (vertical ? FOCUS_DOWN : FOCUS_RIGHT)) {
            next = i + s < n ? i + s : i / s < (n - 1) / s ? n - 1 : -1;
        } else if (direction == (vertical ? FOCUS_UP : FOCUS_LEFT)) {
            next = i - s;
        } else if (direction == (vertical ? FOCUS_RIGHT : FOCUS_DOWN) && i % s < s - 1 && i + 1 < n) {
            next = i + 1;
        } else if (direction == (vertical ? FOCUS_LEFT : FOCUS_UP) && i % s > 0) {
            next = i - 1;
        }
        if (next < 0) return null;
        View item = getChildAt(next), found = item.isFocusable() ? item : null;
        if (found == null && item instanceof ViewGroup) {
            Rect r = new Rect();
            focused.getDrawingRect(r);
            offsetDescendantRectToMyCoords(focused, r);
            r.offset(-item.getLeft(), -item.getTop());
            found = FocusFinder.getInstance().findNextFocusFromRect((ViewGroup) item, r, direction);
        }
        // an item with nothing to focus (a section header) is passed over along the list
        return found != null || Math.abs(next - i) != s ? found : nextItemFocus(item, direction);
    }

    /** Brings the children in line with the adapter: pending item changes rebind, anything else resyncs every position. */
    private void fill() {
        ArrayList ops = mAdapterHelper.pendingOps;
        boolean all = mDataSetChanged;
        for (Object op : ops) all |= ((int[]) op)[0] != 4;
        if (!all) {
            for (Object o : ops) {
                int[] op = (int[]) o;
                // Payloads never reach the bind, while androidx hands them to onBindViewHolder's
                // payloads overload.
                for (int p = op[1]; p < op[1] + op[2] && p < mHolders.size(); p++) mAdapter.bindViewHolder(mHolders.get(p), p);
            }
        }
        ops.clear();
        mAdapterHelper.updateTypes = 0;
        // Changes take effect at once with no item animations, unlike androidx, whose default item
        // animator animates them.
        if (!all) return;
        mDataSetChanged = false;
        mState.mStructureChanged = false;
        int n = mAdapter == null ? 0 : mAdapter.getItemCount();
        while (mHolders.size() > n) drop(mHolders.size() - 1);
        for (int i = 0; i < n; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = i < mHolders.size() ? mHolders.get(i) : null;
            if (holder == null || holder.mItemViewType != type) {
                if (holder != null) drop(i);
                holder = mAdapter.createViewHolder(this, type);
                mHolders.add(i, holder);
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                addViewInLayout(holder.itemView, i, lp instanceof LayoutParams ? lp
                        : lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp), true);
            }
            mAdapter.bindViewHolder(holder, i);
        }
    }

    private void drop(int index) {
        ViewHolder holder = mHolders.remove(index);
        holder.mPosition = NO_POSITION;
        removeViewInLayout(holder.itemView);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        mInLayout = true;
        fill();
        mInLayout = false;
        boolean vertical = mLayout.canScrollVertically();
        int s = mLayout.spans(), n = getChildCount();
        int crossSpec = vertical ? widthSpec : heightSpec, mainSpec = vertical ? heightSpec : widthSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / s, crossMax = 0;
        mRowStart = new int[(n + s - 1) / s + 1];
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int mh = lp.leftMargin + lp.rightMargin, mv = lp.topMargin + lp.bottomMargin;
            int cross = LayoutManager.getChildMeasureSpec(cell, MeasureSpec.getMode(crossSpec), vertical ? mh : mv,
                    vertical ? lp.width : lp.height, false);
            int main = LayoutManager.getChildMeasureSpec(MeasureSpec.getSize(mainSpec), MeasureSpec.getMode(mainSpec),
                    mainPad + (vertical ? mv : mh), vertical ? lp.height : lp.width, true);
            c.measure(vertical ? cross : main, vertical ? main : cross);
            int row = i / s;
            mRowStart[row + 1] = Math.max(mRowStart[row + 1],
                    mRowStart[row] + (vertical ? c.getMeasuredHeight() + mv : c.getMeasuredWidth() + mh));
            crossMax = Math.max(crossMax, vertical ? c.getMeasuredWidth() + mh : c.getMeasuredHeight() + mv);
        }
        int content = mRowStart[mRowStart.length - 1] + mainPad, across = crossMax * s + crossPad;
        setMeasuredDimension(resolveSize(vertical ? across : content, widthSpec),
                resolveSize(vertical ? content : across, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) return;
        boolean vertical = mLayout.canScrollVertically();
        int s = mLayout.spans();
        int cell = (vertical ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom()) / s;
        // Scroll is kept as a pixel offset clamped to the new content, so resized items above
        // shift what is shown; androidx LinearLayoutManager keeps an anchor item in place instead.
        mOffset = Math.max(0, Math.min(mOffset, mRowStart[mRowStart.length - 1] - space(vertical)));
        mInLayout = true;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int main = mRowStart[i / s] - mOffset + (vertical ? getPaddingTop() + lp.topMargin : getPaddingLeft() + lp.leftMargin);
            int cross = (i % s) * cell + (vertical ? getPaddingLeft() + lp.leftMargin : getPaddingTop() + lp.topMargin);
            int x = vertical ? cross : main, y = vertical ? main : cross;
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
        mInLayout = false;
        applyPendingScroll();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Works without a layout manager, while androidx throws IllegalStateException then.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class State {
        public boolean mStructureChanged;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Only onScrolled exists, and scrollBy is its only caller; androidx also has
     * onScrollStateChanged.
     */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Gives the position last bound, while androidx also accounts for adapter changes not yet
         * laid out.
         */
        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getPosition() {
            return mPosition;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position);
        }

        public final void notifyDataSetChanged() {
            mObservable.dispatchChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mObservable.dispatchItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    /**
     * Subclasses cannot lay out children: the RecyclerView places them itself from spans() and
     * canScrollVertically(), while androidx hands layout to onLayoutChildren.
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public boolean canScrollVertically() {
            return false;
        }

        /** Items per row (column for horizontal layouts). */
        int spans() {
            return 1;
        }

        public void assertNotInLayoutOrScroll(String message) {
            if (mRecyclerView != null) mRecyclerView.assertNotInLayoutOrScroll(message);
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = mRecyclerView == null ? null : mRecyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            if (parentMode == MeasureSpec.UNSPECIFIED || canScroll && childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return MeasureSpec.makeMeasureSpec(canScroll ? 0 : size, MeasureSpec.UNSPECIFIED);
            }
            return MeasureSpec.makeMeasureSpec(size, childDimension == ViewGroup.LayoutParams.MATCH_PARENT ? parentMode : MeasureSpec.AT_MOST);
        }
    }
}
