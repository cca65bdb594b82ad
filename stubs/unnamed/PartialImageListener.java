// Stand-in for coil3's ImageDecoder.OnPartialImageListener (coil not served): an incomplete image fails the decode instead of being shown partly.
package unnamed;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    public final DecoderSession session;

    public PartialImageListener(DecoderSession session) {
        this.session = session;
    }

    @Override
    public boolean onPartialImage(ImageDecoder.DecodeException e) {
        return false;
    }
}
