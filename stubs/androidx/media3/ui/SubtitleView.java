// Stand-in for androidx.media3.ui.SubtitleView (media3 not served): draws no cues, so the text size set is not kept.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

public final class SubtitleView extends FrameLayout {
    public SubtitleView(Context context) {
        super(context);
    }

    public void setFractionalTextSize(float fractionOfHeight) {
    }
}
