// Stand-in for coil3's memory-cache value sizer (coil3 not served): a bitmap counts its bytes, anything else 1.
package unnamed;

import android.graphics.Bitmap;

public final class ValueSizer {
    public final byte kind;

    public ValueSizer(byte kind) {
        this.kind = kind;
    }

    public int sizeOf(Object value) {
        return value instanceof Bitmap ? ((Bitmap) value).getAllocationByteCount() : 1;
    }
}
