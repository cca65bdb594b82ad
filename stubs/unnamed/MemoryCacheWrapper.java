// Stand-in for coil3's RealMemoryCache (Coil's Android AAR needs AndroidX AARs, not served); nothing reads a cache through it, so the LRU cache and sizer given are not kept.
package unnamed;

public final class MemoryCacheWrapper {

    public MemoryCacheWrapper(MemoryLruCache cache, ValueSizer sizer) {
    }
}
