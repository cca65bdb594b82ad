/*
 * Configures an ImageDecoder once the image header is known. It computes a destination size from
 * the decode options, sets a target size when the image must shrink or exact precision is
 * requested, and applies the allocator, memory policy, color space and premultiplication options.
 * It also records in the shared decode state whether the image is being scaled down.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final DecoderSession options;
    public final DecodeState sizeLimit;

    public HeaderDecodedListener(DecoderSession decoderOptions, DecodeState sizeLimit) {
        this.options = decoderOptions;
        this.sizeLimit = sizeLimit;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        Size size = imageInfo.getSize();
        int width = size.getWidth();
        int height = size.getHeight();
        DecoderSession session = this.options;
        DecodeOptions decodeOptions = session.options;
        TargetSize targetSize = decodeOptions.size;
        ScaleMode scale = decodeOptions.scale;
        OptionKey maxSizeKey = SizeKeys.maxSize;
        // Destination width and height are packed into the high and low 32 bits.
        long packedSize = Log2.targetSize(width, height, targetSize, scale, (TargetSize) Utils.getOption(decodeOptions, maxSizeKey));
        // For example, a packed value of (640 << 32) | 360 yields a width of 640 and a height of
        // 360.
        int dstWidth = (int) (packedSize >> 32);
        int dstHeight = (int) (packedSize & 4294967295L);
        // Resizing is skipped when the header reports a non-positive dimension or the source
        // already matches the destination.
        if (width > 0 && height > 0 && (width != dstWidth || height != dstHeight)) {
            DecodeOptions currentOptions = session.options;
            double scaleFactor = Log2.scaleFactor(width, height, dstWidth, dstHeight, currentOptions.scale, (TargetSize) Utils.getOption(currentOptions, maxSizeKey));
            boolean sampled = scaleFactor < 1.0d;
            this.sizeLimit.sampled = sampled;
            // A factor below 1 always sets a target size, while upscaling is applied only with
            // exact precision. For example, 4000x3000 with a factor of 0.25 becomes 1000x750.
            if (sampled || session.options.precision == Precision.EXACT) {
                imageDecoder.setTargetSize(ImageUtils.roundToInt(width * scaleFactor), ImageUtils.roundToInt(scaleFactor * height));
            }
        }
        imageDecoder.setOnPartialImageListener(new PartialImageListener(session));
        DecodeOptions latestOptions = session.options;
        // Uses one allocator constant when the configured bitmap config is a hardware one and the
        // other constant otherwise.
        imageDecoder.setAllocator(ImageUtils.isHardware(DecoderKeys.bitmapConfig(latestOptions)) ? 3 : 1);
        // Enabling the low-memory option switches to the other memory size policy.
        imageDecoder.setMemorySizePolicy(!(Boolean) Utils.getOption(latestOptions, DecoderKeys.lowMemory) ? 1 : 0);
        OptionKey colorSpaceKey = DecoderKeys.colorSpace;
        // A target color space is set only when one is configured; otherwise the decoder keeps its
        // own choice.
        if ((ColorSpace) Utils.getOption(latestOptions, colorSpaceKey) != null) {
            imageDecoder.setTargetColorSpace((ColorSpace) Utils.getOption(latestOptions, colorSpaceKey));
        }
        // Premultiplied alpha is the inverse of the unpremultiplied flag the decoder expects.
        imageDecoder.setUnpremultipliedRequired(!(Boolean) Utils.getOption(latestOptions, DecoderKeys.premultiplied));
    }
}
