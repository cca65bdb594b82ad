// Stand-in for the inlined okhttp3.RealCall (LicenseHelper's licence call): runs the request on the client's real okhttp3.OkHttpClient.
package unnamed;

import java.io.IOException;

public final class HttpCall {
    public final HttpClient client;
    public final HttpRequest request;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        // Each execute builds a new okhttp call, so it may repeat; RealCall throws
        // IllegalStateException when executed twice.
        return new HttpResponse(client.okHttp.newCall(request.request).execute());
    }
}
