/*
 * Each call wraps HttpClientProvider.client() in a new HttpClient.
 */
package unnamed;

/** Name under which LicenseHelper reaches the shared HTTP client. */
public final class ClientProvider {
    public static HttpClient shared() {
        return new HttpClient(HttpClientProvider.client());
    }
}
