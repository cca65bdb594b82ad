// Stand-in for coil3's OkHttp network fetcher factory (Coil's Android AAR needs AndroidX AARs, not served); the app's images are fetched by ImageLoading.kt, so the client given is not kept.
package unnamed;

public final class HttpSource {

    public HttpSource(NetClient client) {
    }
}
