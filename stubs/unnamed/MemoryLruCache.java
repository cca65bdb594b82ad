// Stand-in for coil3's LRU memory cache (Coil's Android AAR needs AndroidX AARs, not served), on android.util.LruCache sized by a ValueSizer.
package unnamed;

import android.util.LruCache;

public final class MemoryLruCache extends LruCache<Object, Object> {
    public final ValueSizer sizer;

    public MemoryLruCache(long maxSize, ValueSizer sizer) {
        super((int) Math.min(maxSize, Integer.MAX_VALUE));
        this.sizer = sizer;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return sizer.sizeOf(value);
    }
}
