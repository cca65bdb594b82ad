// Stand-in for a coil3 singleton read by ProviderFactory kind 17 (coil3 not served).
package unnamed;

public final class SingletonHolder {
    public static final SingletonHolder instance = new SingletonHolder();

    private SingletonHolder() {}
}
