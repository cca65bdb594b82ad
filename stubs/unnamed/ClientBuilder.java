// Stand-in for the inlined okhttp3.OkHttpClient.Builder with its R8-exposed timeout fields (LicenseHelper's licence call): build() hands on to okhttp3.OkHttpClient.Builder.
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Exposes only the three timeouts, which build applies to the wrapped builder.
 */
public final class ClientBuilder {
    public final OkHttpClient.Builder builder;
    public long connectTimeoutMillis;
    public long readTimeoutMillis;
    public long writeTimeoutMillis;

    public ClientBuilder(OkHttpClient from) {
        builder = from.newBuilder();
        connectTimeoutMillis = from.connectTimeoutMillis();
        readTimeoutMillis = from.readTimeoutMillis();
        writeTimeoutMillis = from.writeTimeoutMillis();
    }

    public OkHttpClient build() {
        return HttpClientProvider.build(builder
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS));
    }
}
