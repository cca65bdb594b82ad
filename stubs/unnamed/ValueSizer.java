// Stand-in for coil3's memory-cache value sizer (Coil's Android AAR needs AndroidX AARs, not served): a bitmap counts its bytes, anything else 1.
package unnamed;

import android.graphics.Bitmap;

public final class ValueSizer {

    public ValueSizer(byte kind) {
    }

    public int sizeOf(Object value) {
        return value instanceof Bitmap ? ((Bitmap) value).getAllocationByteCount() : 1;
    }
}
