// Stand-in for the inlined okhttp3.HttpUrl (R8-exposed host field): wraps a real okhttp3.HttpUrl.
package unnamed;

import okhttp3.HttpUrl;

public final class ParsedUrl {
    public final HttpUrl url;
    public final String host;

    public ParsedUrl(HttpUrl url) {
        this.url = url;
        this.host = url.host();
    }
}
