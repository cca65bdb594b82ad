/*
 * At construction, builds arrays of rectangles from a RectConfig for each power-of-two size from 1
 * to 512. Each array is stored at the slot given by log2 of its size. Subclasses supply config
 * creation and the add and remove callbacks.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class RectCache {

    public final Rect[][] horizontalRects = new Rect[10][],
            verticalRects = new Rect[10][];

    public RectCache() {
        this(new RectConfig());
    }

    public RectCache(RectConfig config) {
        // initRects is overridable and runs inside the constructor, so an override runs before
        // subclass field initializers.
        this.initRects(config);
    }

    public void initRects(RectConfig config) {
        // sz takes the ten values 1, 2, ..., 512, so numberOfTrailingZeros maps them to slots 0 to
        // 9; size 64, for example, goes to slot 6. No vertical list is built for size 8, which
        // leaves verticalRects[3] null.
        for(int sz = 1; sz <= 512; sz <<= 1) {
            List<Rect> rects = config.rects.getHorizontal(sz);
            int idx = Integer.numberOfTrailingZeros(sz);
            horizontalRects[idx] = rects.toArray(new Rect[rects.size()]);
            if (sz != 8) {
                List<Rect> rectList = config.rects.getVertical(sz);
                verticalRects[idx] = rectList.toArray(new Rect[rectList.size()]);
            }
        }
    }

    public abstract RectConfig createConfig();

    public final void reset() {

    }

    public abstract void onRemoved(RectListener rectInfo);

    public abstract void onAdded(RectListener rectInfo);
}
