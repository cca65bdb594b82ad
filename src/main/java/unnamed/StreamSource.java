/*
 * Immutable holder of one channel address, set once at construction.
 */
package unnamed;

/** One playable address of a live channel. */
public final class StreamSource {
    public final String url;

    public StreamSource(String url) {
        this.url = url;
    }
}
