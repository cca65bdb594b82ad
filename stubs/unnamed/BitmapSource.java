// Stand-in for coil3.BitmapImage (Coil's Android AAR needs AndroidX AARs, not served): nothing draws it, so the Bitmap it is given is not kept.
package unnamed;

import android.graphics.Bitmap;

public final class BitmapSource {

    public BitmapSource(Bitmap bitmap) {
    }
}
