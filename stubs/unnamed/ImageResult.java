// Stand-in for coil3.fetch.ImageFetchResult (coil not served).
package unnamed;

public final class ImageResult {
    public final Object image;
    public final boolean sampled;
    public final DataSource dataSource;

    public ImageResult(Object image, boolean sampled, DataSource dataSource) {
        this.image = image;
        this.sampled = sampled;
        this.dataSource = dataSource;
    }
}
