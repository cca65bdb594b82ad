// Stand-in for the inlined okhttp3.HttpUrl.Builder (parse/build): hands on to okhttp3.HttpUrl.
package unnamed;

import okhttp3.HttpUrl;

public final class UrlBuilder {
    private HttpUrl url;

    public UrlBuilder parse(ParsedUrl base, String input) {
        url = base != null ? base.url.resolve(input) : HttpUrl.get(input);
        return this;
    }

    public ParsedUrl build() {
        return new ParsedUrl(url);
    }
}
