// Stand-in for the configuration of an unidentified inlined library (RectCache's per-size Rect tables): no table is configured, so every size maps to an empty list.
package unnamed;

import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public class RectConfig {
    public final Rects rects = new Rects();

    public static final class Rects {
        public List<Rect> getHorizontal(int size) {
            return Collections.emptyList();
        }

        public List<Rect> getVertical(int size) {
            return Collections.emptyList();
        }
    }
}
