// Stand-in for an unidentified inlined media library allocator type (only LoaderState names it).
package unnamed;

public interface BufferAllocator {
}
