// Stand-in for coil3's ServiceLoader component registry (Coil's Android AAR needs AndroidX AARs, not served): lazily listed providers.
package unnamed;

public final class ProviderRegistry {
    public static final LazyValue primaryProviders = new LazyValue(new ProviderFactory((byte) 24));
    public static final LazyValue secondaryProviders = new LazyValue(new ProviderFactory((byte) 25));

    private ProviderRegistry() {}
}
