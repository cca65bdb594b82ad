// Stand-in for androidx.media3.ui.SubtitleView (media3 not served): keeps the text size; draws no cues.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

public final class SubtitleView extends FrameLayout {
    public float fractionalTextSize = 0.0533f;

    public SubtitleView(Context context) {
        super(context);
    }

    public void setFractionalTextSize(float fractionOfHeight) {
        fractionalTextSize = fractionOfHeight;
    }
}
