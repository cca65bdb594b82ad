// Stand-in for coil3.request.Options (coil not served): target size, scale and precision, plus the extras map read through Utils.getOption (filled with coil's defaults).
package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;

public final class DecodeOptions extends HashMap<Object, Object> {
    public final TargetSize size;
    public final ScaleMode scale;
    public final Precision precision;

    public DecodeOptions(TargetSize size, ScaleMode scale, Precision precision) {
        this.size = size;
        this.scale = scale;
        this.precision = precision;
        put(SizeKeys.maxSize, new TargetSize(4096, 4096));
        put(DecoderKeys.BITMAP_CONFIG, Bitmap.Config.ARGB_8888);
        put(DecoderKeys.lowMemory, Boolean.FALSE);
        put(DecoderKeys.premultiplied, Boolean.TRUE);
    }
}
