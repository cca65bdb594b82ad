// Stand-in for coil3's factory wrapper in the component registry (coil3 not served).
package unnamed;

public final class FactoryBinding {
    public final ProviderFactory factory;

    public FactoryBinding(ProviderFactory factory) {
        this.factory = factory;
    }
}
