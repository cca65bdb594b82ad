// Stand-in for coil3's ServiceLoader component registry (Coil's Android AAR needs AndroidX AARs, not served): lazily listed providers.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProviderRegistry {
    public static final Lazy primaryProviders = LazyKt.lazy(new ProviderFactory((byte) 24));
    public static final Lazy secondaryProviders = LazyKt.lazy(new ProviderFactory((byte) 25));

    private ProviderRegistry() {}
}
