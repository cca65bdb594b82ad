// Stand-in for the inlined okhttp3.OkHttpClient: wraps a real okhttp3.OkHttpClient built by ClientBuilder.
package unnamed;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClient implements Call.Factory {
    public final OkHttpClient okHttp;

    public HttpClient(ClientBuilder builder) {
        this(builder.build());
    }

    public HttpClient(OkHttpClient okHttp) {
        this.okHttp = okHttp;
    }

    @Override
    public Call newCall(Request request) {
        return okHttp.newCall(request);
    }
}
