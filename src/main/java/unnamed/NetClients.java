/*
 * A static accessor that returns HttpClientProvider's single client.
 */
package unnamed;

import okhttp3.OkHttpClient;

/** Name under which ProviderFactory reaches the shared HTTP client. */
public final class NetClients {
    public static OkHttpClient shared() {
        return HttpClientProvider.client();
    }
}
