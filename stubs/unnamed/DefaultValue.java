// Stand-in for a coil3 default value read by ProviderFactory kind 18 (Coil's Android AAR needs AndroidX AARs, not served).
package unnamed;

public final class DefaultValue {
    public static final DefaultValue instance = new DefaultValue();

    private DefaultValue() {}
}
