// Stand-in for media3 Cue (compile-only: ParsedSubtitle); nothing draws cues, so none of its values is kept.
package unnamed;

import android.graphics.Bitmap;

public final class Cue {

    public Cue(CharSequence text, Object textAlignment, Object multiRowAlignment, Bitmap bitmap, float line, int lineType,
            int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size,
            float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shearDegrees, int zIndex) {
    }
}
