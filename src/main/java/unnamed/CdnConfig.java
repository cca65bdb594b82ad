/*
 * Immutable holder for the proxy address; its one field is set once in the constructor.
 */
package unnamed;

/** The proxy RedirectingDataSource rewrites streams for: its URL carries the target in a "url=" parameter. */
public final class CdnConfig {
    public final String url;

    public CdnConfig(String url) {
        this.url = url;
    }
}
