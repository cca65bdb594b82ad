// Stand-in for coil3's lazily built singleton disk cache (ProviderFactory's default kind builds it).
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ImageCacheHolder {
    public static final Lazy diskCache = LazyKt.lazy(new ProviderFactory((byte) 29));

    private ImageCacheHolder() {}
}
