// Stand-in for androidx.appcompat AppCompatSeekBarHelper (AAR not served). The framework SeekBar (API 24+) already reads android:thumb and android:tickMark and draws the tick marks, so no extra tick-mark drawable is kept: stateDrawable stays null and draw adds nothing.
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class SeekBarHelper {
    public final SeekBar view;
    public Drawable stateDrawable;

    public SeekBarHelper(SeekBar view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    }

    public void draw(Canvas canvas) {
    }
}
