// Stand-in for androidx.recyclerview.widget.FastScroller.AnimatorListener (AAR not served): records whether the scrollbar ended shown or hidden.
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ScrollbarAnimatorListener extends AnimatorListenerAdapter {
    public final FastScroller scroller;

    public ScrollbarAnimatorListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        boolean hidden = (Float) scroller.showHideAnimator.getAnimatedValue() == 0.0F;
        scroller.animationState = (byte) (hidden ? 0 : 2);
        scroller.recyclerView.invalidate();
    }
}
