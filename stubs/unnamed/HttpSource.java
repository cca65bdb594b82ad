// Stand-in for coil3's OkHttp network fetcher factory (coil3 not served): the client images are fetched with.
package unnamed;

public final class HttpSource {
    public final NetClient client;

    public HttpSource(NetClient client) {
        this.client = client;
    }
}
