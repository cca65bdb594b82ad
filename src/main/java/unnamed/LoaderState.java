/*
 * A mutable holder for a decoder, a renderer and a ready flag, alongside a fixed buffer allocator.
 */
package unnamed;

public final class LoaderState {
    public FrameDecoder decoder;
    public FrameRenderer renderer;
    public boolean isReady;
    public final BufferAllocator allocator;

    public LoaderState(BufferAllocator allocator) {
        this.allocator = allocator;
    }
}
