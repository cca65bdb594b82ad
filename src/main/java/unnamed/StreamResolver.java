/*
 * Static holders shared by stream resolution: a resolver state, a thread-safe cache of resolved
 * play pages, and the HTTP client used to fetch them.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import okhttp3.OkHttpClient;

/** Play-page resolutions (page URL → (elapsedRealtime, stream URL)) and the client RedirectingDataSource uses. */
public final class StreamResolver {
    public static final ResolverState state = new ResolverState();
    /**
     * ConcurrentHashMap lets several threads store and read resolutions, but it rejects null keys
     * and values.
     */
    public static final ConcurrentHashMap<String, Pair> cache = new ConcurrentHashMap<>();

    /**
     * Delegates on every call, so resolution uses the same client as the rest of the app's
     * requests.
     */
    public static OkHttpClient client() {
        return HttpClientProvider.client();
    }
}
