// Stand-in for coil3's lazily built singleton disk cache (ProviderFactory's default kind builds it).
package unnamed;

public final class ImageCacheHolder {
    public static final LazyValue diskCache = new LazyValue(new ProviderFactory((byte) 29));

    private ImageCacheHolder() {}
}
