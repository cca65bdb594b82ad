// Stand-in for the inlined okhttp3.OkHttpClient.Builder under ProviderFactory's name: same as ClientBuilder.
package unnamed;

import okhttp3.OkHttpClient;

public class NetClientBuilder extends ClientBuilder {
    public NetClientBuilder() {
        super();
    }

    public NetClientBuilder(OkHttpClient from) {
        super(from);
    }
}
