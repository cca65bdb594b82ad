/*
 * An animation update listener that keeps a view's visibility in step with its alpha while a fade
 * runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/** Animation update listener; kind 1 keeps a fading view shown only while its alpha is above 0. */
public final class FadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final byte kind;

    public FadeListener(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 1) {
            // INVISIBLE keeps the view's layout space, so hiding at alpha 0 does not shift its
            // neighbours.
            view.setVisibility(view.getAlpha() > 0f ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
