// Stand-in for coil3's decoder extras keys (Coil's Android AAR needs AndroidX AARs, not served): bitmap config, low-memory (RGB 565 / low RAM), colour space, premultiplied.
package unnamed;

import android.graphics.Bitmap;

public final class DecoderKeys {
    public static final OptionKey BITMAP_CONFIG = new OptionKey();
    public static final OptionKey lowMemory = new OptionKey();
    public static final OptionKey colorSpace = new OptionKey();
    public static final OptionKey premultiplied = new OptionKey();

    private DecoderKeys() {
    }

    /**
     * An unset config gives null here, where Coil falls back to the key's ARGB_8888 default.
     */
    public static Bitmap.Config bitmapConfig(DecodeOptions options) {
        return (Bitmap.Config) options.get(BITMAP_CONFIG);
    }
}
