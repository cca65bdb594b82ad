// Stand-in for coil3's OkHttp network fetcher factory (Coil's Android AAR needs AndroidX AARs, not served); the app's images are fetched by the coil3.ImageLoader stand-in, so the client given is not kept.
package unnamed;

import okhttp3.OkHttpClient;

public final class HttpSource {

    public HttpSource(OkHttpClient client) {
    }
}
