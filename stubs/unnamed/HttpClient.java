// Stand-in for the inlined okhttp3.OkHttpClient (LicenseHelper's licence call): wraps a real okhttp3.OkHttpClient built by ClientBuilder.
package unnamed;

import okhttp3.OkHttpClient;

public final class HttpClient {
    public final OkHttpClient okHttp;

    public HttpClient(ClientBuilder builder) {
        this(builder.build());
    }

    public HttpClient(OkHttpClient okHttp) {
        this.okHttp = okHttp;
    }

    public ClientBuilder newBuilder() {
        return new ClientBuilder(okHttp);
    }
}
