// Stand-in for coil3's registry error (Coil's Android AAR needs AndroidX AARs, not served): a secondary provider is not supported.
package unnamed;

public final class ProviderErrors {
    private ProviderErrors() {}

    public static void fail() {
        throw new IllegalStateException("unsupported provider");
    }
}
