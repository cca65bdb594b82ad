// Stand-in for coil3.BitmapImage (coil not served): an image backed by a Bitmap.
package unnamed;

import android.graphics.Bitmap;

public final class BitmapSource {
    public final Bitmap bitmap;

    public BitmapSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
