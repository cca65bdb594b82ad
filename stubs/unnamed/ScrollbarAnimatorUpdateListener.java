// Stand-in for androidx.recyclerview.widget.FastScroller.AnimatorUpdater (AAR not served): fades the scrollbar drawables with the show/hide animation.
package unnamed;

import android.animation.ValueAnimator;

public final class ScrollbarAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FastScroller scroller;

    public ScrollbarAnimatorUpdateListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int alpha = (int) ((Float) animation.getAnimatedValue() * 255.0F);
        scroller.verticalThumbDrawable.setAlpha(alpha);
        scroller.verticalTrackDrawable.setAlpha(alpha);
        scroller.recyclerView.invalidate();
    }
}
