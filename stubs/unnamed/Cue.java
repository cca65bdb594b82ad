// Stand-in for media3 Cue (compile-only: ParsedSubtitle): its text or bitmap and placement.
package unnamed;

import android.graphics.Bitmap;

public final class Cue {
    public final CharSequence text;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final float size;
    public final float bitmapHeight;
    public final int verticalType;

    public Cue(CharSequence text, Object textAlignment, Object multiRowAlignment, Bitmap bitmap, float line, int lineType,
            int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size,
            float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shearDegrees, int zIndex) {
        this.text = text;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.verticalType = verticalType;
    }
}
