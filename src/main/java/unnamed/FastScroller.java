/*
 * Draws and drives a fast-scroll bar for a RecyclerView. The constructor registers the instance as
 * an item decoration and item-touch listener, and registers a wrapper as scroll listener, so the
 * view calls back into it while drawing, handling touches and scrolling. The hit-test methods
 * check whether a touch lands on a thumb, and setState switches between scrollbar states, with
 * state 2 showing the thumb pressed. A delayed hide task and a 0-to-1 value animator fade the bar
 * in and out, and interpolate turns a thumb drag into a scroll distance. Thumb sizes and positions
 * sit in mutable fields shared by these callbacks.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import java.util.ArrayList;

public final class FastScroller {

    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = new int[0];

    public final StateListDrawable verticalThumbDrawable;
    public final Drawable verticalTrackDrawable;
    public final StateListDrawable horizontalThumbDrawable;
    public final Drawable horizontalTrackDrawable;
    public final int verticalThumbWidth;
    public final int verticalTrackWidth;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;
    public final int verticalMargin;
    public final int horizontalMargin;
    public RecyclerView recyclerView;

    public boolean isVisible;
    public boolean isDragging;

    /**
     * setState compares against this value before overwriting it, so it always holds the state set
     * by the previous call.
     */
    public byte state;
    public byte pendingState;

    public float dragStartRatio;
    public float dragScrollOffset;

    public int verticalThumbHeight;
    public int verticalThumbPosition;
    public int horizontalThumbWidth;
    public int horizontalThumbPosition;
    public int recyclerWidth;
    public int recyclerHeight;

    public final int[] horizontalRange;
    public final int[] verticalRange;

    public final ValueAnimator showHideAnimator;
    /**
     * Read by showScrollbar: 0 and 3 let a fade-in start, and any other value leaves the animator
     * alone.
     */
    public byte animationState;

    /**
     * Posted on the RecyclerView with a delay by setState, which removes any pending copy first,
     * so setState never leaves two queued at once.
     */
    public final TaskRunnable hideRunnable;

    public FastScroller(
            RecyclerView recyclerView,
            StateListDrawable verticalThumbDrawable,
            Drawable verticalTrackDrawable,
            StateListDrawable horizontalThumbDrawable,
            Drawable horizontalTrackDrawable,
            int defaultWidth,
            int scrollbarMinimumRange,
            int margin) {
        this.recyclerWidth = 0;
        this.recyclerHeight = 0;
        this.isDragging = false;
        this.isVisible = false;
        this.state = 0;
        this.pendingState = state;
        this.horizontalRange = new int[2];
        this.verticalRange = new int[2];
        this.showHideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animationState = state;
        this.hideRunnable = new TaskRunnable(this, null, (byte) 4);
        RecyclerViewScrollListener recyclerViewScrollListener = new RecyclerViewScrollListener(this);
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.horizontalThumbDrawable = horizontalThumbDrawable;
        this.horizontalTrackDrawable = horizontalTrackDrawable;
        // Each size is at least defaultWidth, even when the drawable reports a smaller intrinsic
        // size or -1 for none.
        this.verticalThumbWidth = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());
        this.verticalMargin = scrollbarMinimumRange;
        this.horizontalMargin = margin;
        this.verticalThumbDrawable.setAlpha(255);
        this.verticalTrackDrawable.setAlpha(255);
        ValueAnimator valueAnimator = this.showHideAnimator;
        valueAnimator.addListener(new ScrollbarAnimatorListener(this));
        valueAnimator.addUpdateListener(new ScrollbarAnimatorUpdateListener(this));
        // The field has not been assigned yet, so any non-null view differs here and gets
        // attached, while a null view leaves the scroller unattached.
        RecyclerView previousView = this.recyclerView;
        if (previousView != recyclerView) {
            if (previousView != null) {
                ArrayList decorations = previousView.mItemDecorations;
                LayoutManager layout = previousView.mLayout;
                if (layout != null) {
                    layout.assertNotInLayoutOrScroll("Cannot remove item decoration during a scroll  or layout");
                }
                decorations.remove(this);
                if (decorations.isEmpty()) {
                    previousView.setWillNotDraw(previousView.getOverScrollMode() == View.OVER_SCROLL_NEVER);
                }
                previousView.markItemDecorInsetsDirty();
                previousView.requestLayout();
                RecyclerView detaching = this.recyclerView;
                detaching.mOnItemTouchListeners.remove(this);
                if (detaching.mInterceptingOnItemTouchListener == this) {
                    detaching.mInterceptingOnItemTouchListener = null;
                }
                ArrayList oldScrollListeners = this.recyclerView.mScrollListeners;
                if (oldScrollListeners != null) {
                    oldScrollListeners.remove(recyclerViewScrollListener);
                }
                this.recyclerView.removeCallbacks(this.hideRunnable);
            }
            this.recyclerView = recyclerView;
            ArrayList newDecorations = recyclerView.mItemDecorations;
            LayoutManager newLayout = recyclerView.mLayout;
            if (newLayout != null) {
                // RecyclerView forbids changing decorations during a layout or scroll, and this
                // throws if the layout manager is in either.
                newLayout.assertNotInLayoutOrScroll("Cannot add item decoration during a scroll  or layout");
            }
            // A RecyclerView without decorations may skip onDraw, so adding the first one turns
            // drawing back on.
            if (newDecorations.isEmpty()) {
                recyclerView.setWillNotDraw(false);
            }
            newDecorations.add(this);
            // Insets and layout are refreshed so the new decoration is taken into account on the
            // next pass.
            recyclerView.markItemDecorInsetsDirty();
            recyclerView.requestLayout();
            this.recyclerView.mOnItemTouchListeners.add(this);
            RecyclerView attaching = this.recyclerView;
            ArrayList scrollListeners = attaching.mScrollListeners;
            // RecyclerView creates this list lazily, so it may still be null.
            if (scrollListeners == null) {
                scrollListeners = new ArrayList();
                attaching.mScrollListeners = scrollListeners;
            }
            scrollListeners.add(recyclerViewScrollListener);
        }
    }

    /**
     * Scales a thumb drag by the ratio of scrollable content to track length. Example: track
     * [0,100], scrollRange 1100 and viewLength 100 give 1000 scrollable pixels, and dragging from
     * 10 to 30 gives 20/100*1000 = 200. With scrollOffset 300 the target is 500, which is in
     * range, so 200 is returned. A zero-length track, or a target below 0 or at or past the end,
     * returns 0.
     */
    public static int interpolate(float oldDragPosition, float newDragPosition, int[] scrollbarRange, int scrollRange, int scrollOffset, int viewLength) {
        int rangeLength = scrollbarRange[1] - scrollbarRange[0];
        if (rangeLength == 0) {
            return 0;
        }
        int totalPossibleOffset = scrollRange - viewLength;
        float scrolled = ((newDragPosition - oldDragPosition) / rangeLength) * totalPossibleOffset;
        int scrollingBy = (int) scrolled;
        int absoluteOffset = scrollOffset + scrollingBy;
        if (absoluteOffset >= totalPossibleOffset || absoluteOffset < 0) {
            return 0;
        }
        return scrollingBy;
    }

    public final boolean isPointOnHorizontalThumb(float x, float y) {
        // The hit zone is the bottom band of thumb height, and across it the thumb spans its
        // centre position plus or minus half its width, rounded down. For example, position 100
        // and width 25 accept x from 88 to 112.
        if (y >= recyclerHeight - horizontalThumbHeight) {
            int position = horizontalThumbPosition;
            int width = horizontalThumbWidth;
            int start = position - (width / 2);
            if (x >= start && x <= position + (width / 2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors the horizontal test: first a band of thumb width on the right edge in LTR layouts,
     * then the thumb's centre position plus or minus half its height.
     */
    public final boolean isPointOnVerticalThumb(float x, float y) {
        // In RTL layouts the vertical thumb sits on the left edge.
        int layoutDirection = recyclerView.getLayoutDirection();
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL ? x <= verticalThumbWidth : x >= recyclerWidth - verticalThumbWidth) {
            int position = verticalThumbPosition;
            int halfHeight = verticalThumbHeight / 2;
            if (y >= position - halfHeight && y <= halfHeight + position) {
                return true;
            }
        }
        return false;
    }

    /**
     * state is overwritten only at the end, so every check compares against the previous state.
     * Entering 2 shows the pressed thumb and cancels any pending hide. Moving to 0 only redraws,
     * and any other value fades the bar in. Leaving 2 schedules a hide after 1200 ms, while moving
     * to 1 reschedules it after 1500 ms.
     */
    public final void setState(int newState) {
        RecyclerView recycler = recyclerView;
        TaskRunnable taskRunnable = hideRunnable;
        StateListDrawable stateListDrawable = verticalThumbDrawable;
        if (newState == 2 && state != 2) {
            stateListDrawable.setState(PRESSED_STATE_SET);
            recycler.removeCallbacks(taskRunnable);
        }
        if (newState == 0) {
            recycler.invalidate();
        } else {
            showScrollbar();
        }
        if (state == 2 && newState != 2) {
            stateListDrawable.setState(EMPTY_STATE_SET);
            recycler.removeCallbacks(taskRunnable);
            recycler.postDelayed(taskRunnable, 1200L);
        } else if (newState == 1) {
            recycler.removeCallbacks(taskRunnable);
            recycler.postDelayed(taskRunnable, 1500L);
        }
        state = (byte) newState;
    }

    public final void showScrollbar() {
        byte currentState = animationState;
        ValueAnimator valueAnimator = showHideAnimator;
        if (currentState != 0) {
            if (currentState != 3) {
                return;
            }
            // A running fade in state 3 is cancelled before being turned around.
            valueAnimator.cancel();
        }
        animationState = (byte) 1;
        // Starting from the current animated value lets an interrupted fade-out reverse smoothly
        // instead of restarting from 0.
        valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 1.0F);
        valueAnimator.setDuration(500L);
        valueAnimator.setStartDelay(0L);
        valueAnimator.start();
    }
}
