/*
 * SeekBar that delegates tinting and an extra state-dependent drawable to SeekBarHelper. The
 * constructor checks the theme and loads attributes with the default seekBarStyle. The state
 * callbacks keep the helper's drawable in step with the bar, and onDraw lets the helper paint
 * after the bar itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import android.R;

public final class TintedSeekBar extends SeekBar {

  public final SeekBarHelper helper;

  public TintedSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs, R.attr.seekBarStyle);
    ThemeCheck.verify(this, getContext());
    helper = new SeekBarHelper(this);
    helper.loadFromAttributes(attrs, R.attr.seekBarStyle);
  }

  @Override
  public final void drawableStateChanged() {
    super.drawableStateChanged();
    View view = helper.view;
    Drawable drawable = helper.stateDrawable;
    // The view is redrawn only when the stateful drawable reports that its appearance changed for
    // the new state.
    if (drawable != null && drawable.isStateful() && drawable.setState(view.getDrawableState())) {
      view.invalidateDrawable(drawable);
    }
  }

  @Override
  public final void jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState();
    Drawable drawable = helper.stateDrawable;
    if (drawable != null) {
      // Skips any state-change animation so the drawable matches the bar's current state
      // immediately.
      drawable.jumpToCurrentState();
    }
  }

  @Override
  public final synchronized void onDraw(Canvas c) {
    super.onDraw(c);
    // The helper draws after super, so its drawable is painted on top of the bar.
    helper.draw(c);
  }
}
