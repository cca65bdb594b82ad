// Stand-in for coil3's ImageDecoder.OnPartialImageListener (Coil's Android AAR needs AndroidX AARs, not served): an incomplete image fails the decode instead of being shown partly.
package unnamed;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {

    public PartialImageListener(DecoderSession session) {
    }

    @Override
    public boolean onPartialImage(ImageDecoder.DecodeException e) {
        return false;
    }
}
