// Stand-in for the inlined okhttp3.Request (built from its builder; LicenseHelper's licence call): holds the real okhttp3.Request.
package unnamed;

import okhttp3.Request;

public final class HttpRequest {
    public final Request request;

    public HttpRequest(Request.Builder builder) {
        this.request = builder.build();
    }
}
