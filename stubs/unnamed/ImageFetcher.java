// Stand-in for coil3.fetch.Fetcher (Coil's Android AAR needs AndroidX AARs, not served): a suspend fetch, called with its continuation.
package unnamed;

public interface ImageFetcher {
    Object fetch(CoroutineFrame continuation);
}
