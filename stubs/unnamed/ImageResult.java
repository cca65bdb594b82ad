// Stand-in for coil3.fetch.ImageFetchResult (Coil's Android AAR needs AndroidX AARs, not served).
package unnamed;

public final class ImageResult {

    /**
     * The arguments are dropped; coil's ImageFetchResult keeps them.
     */
    public ImageResult(Object image, boolean sampled, DataSource dataSource) {
    }
}
