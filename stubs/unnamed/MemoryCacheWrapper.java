// Stand-in for coil3's RealMemoryCache (coil3 not served): the LRU cache and its sizer.
package unnamed;

public final class MemoryCacheWrapper {
    public final MemoryLruCache cache;
    public final ValueSizer sizer;

    public MemoryCacheWrapper(MemoryLruCache cache, ValueSizer sizer) {
        this.cache = cache;
        this.sizer = sizer;
    }
}
