// Stand-in for coil3's factory wrapper in the component registry (Coil's Android AAR needs AndroidX AARs, not served).
package unnamed;

public final class FactoryBinding {

    public FactoryBinding(ProviderFactory factory) {
    }
}
