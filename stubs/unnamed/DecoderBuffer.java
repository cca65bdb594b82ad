// Stand-in for media3 DecoderInputBuffer (compile-only: OffsetSampleStream).
package unnamed;

public final class DecoderBuffer {
    public long timeUs;
}
