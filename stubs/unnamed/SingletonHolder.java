// Stand-in for a coil3 singleton read by ProviderFactory kind 17 (Coil's Android AAR needs AndroidX AARs, not served).
package unnamed;

public final class SingletonHolder {
    public static final SingletonHolder instance = new SingletonHolder();

    private SingletonHolder() {}
}
