// Stand-in for the inlined okhttp3.OkHttpClient under ProviderFactory's name: same as HttpClient.
package unnamed;

import okhttp3.OkHttpClient;

public class NetClient extends HttpClient {
    public NetClient(ClientBuilder builder) {
        super(builder);
    }

    public NetClient(OkHttpClient okHttp) {
        super(okHttp);
    }

    public NetClientBuilder newBuilder() {
        return new NetClientBuilder(okHttp);
    }
}
