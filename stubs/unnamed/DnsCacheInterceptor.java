// Stand-in for the DNS-cache interceptor (inlined library code): a request that fails drops its host from the cache.
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class DnsCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            DnsCacheRegistry.entries.remove(chain.request().url().host());
            throw e;
        }
    }
}
