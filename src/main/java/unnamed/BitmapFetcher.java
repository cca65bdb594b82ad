/*
 * Serves an in-memory Bitmap as an image result: fetch wraps it in a BitmapSource tagged
 * DataSource.MEMORY without suspending.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapFetcher implements ImageFetcher {
    public final Bitmap bitmap;

    public BitmapFetcher(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Object fetch(CoroutineFrame continuation) {
        return new ImageResult(new BitmapSource(this.bitmap), false, DataSource.MEMORY);
    }
}
