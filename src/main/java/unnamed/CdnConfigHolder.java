/*
 * Volatile slot, so a CdnConfig replaced on one thread is seen by every other thread.
 */
package unnamed;

/** Holds the current proxy configuration; it may be replaced while streams play. */
public final class CdnConfigHolder {
    public volatile CdnConfig config;

    public CdnConfigHolder(CdnConfig config) {
        this.config = config;
    }
}
