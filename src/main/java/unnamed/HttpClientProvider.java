/*
 * One lazily built OkHttpClient shared app-wide, plus the SERVIDOR interceptor that can redirect
 * every request to a base taken from a system property. build() makes any builder's client carry
 * that interceptor exactly once, as the last one, and getText() is a blocking GET that returns
 * null on any failure. Guard wraps a resolver and switches it to Dns.SYSTEM whenever the base is
 * set. The property is re-read on every request and every lookup, so setting or clearing it takes
 * effect without rebuilding clients.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's one shared HTTP client (also reached as ClientProvider.shared(), NetClients.shared(),
 * StreamResolver.client()). It and every client made by build() (ProviderFactory's, the licence
 * call's) send their requests to the base in the system property "gartatec.servidor" (scheme, host
 * and port replaced, path and query kept) when the property is set, and so does a client made from
 * one of them with newBuilder(); a resolver wrapped by guard() then resolves names with the system
 * resolver only.
 */
public final class HttpClientProvider {
    /**
     * Only scheme, host and port are swapped: a request for path /a with query b=1 keeps /a?b=1
     * and goes to the base's host and port.
     */
    public static final Interceptor SERVIDOR = chain -> {
        Request request = chain.request();
        HttpUrl base = servidor();
        if (base == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    };

    private static OkHttpClient shared;

    private HttpClientProvider() {
    }

    /**
     * synchronized so two threads racing on first use still build only one client.
     */
    public static synchronized OkHttpClient client() {
        if (shared == null) {
            shared = build(new OkHttpClient.Builder());
        }
        return shared;
    }

    /** The builder's client with SERVIDOR as its last interceptor. */
    static OkHttpClient build(OkHttpClient.Builder builder) {
        // The interceptor is removed first, so a builder that already has it (such as newBuilder()
        // of a built client) does not get it twice; addInterceptor then puts it last.
        builder.interceptors().remove(SERVIDOR);
        return builder.addInterceptor(SERVIDOR).build();
    }

    /** GET through the shared client: the body of a 2xx answer as text; null on any other answer, a failure or a bad URL. */
    public static String getText(String url) {
        // try-with-resources closes the response, releasing the connection whether or not the body
        // is read.
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or an absent body gives null instead of an error.
            return response.isSuccessful() && body != null ? body.string() : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The base from "gartatec.servidor", or null when unset. */
    public static HttpUrl servidor() {
        String value = System.getProperty("gartatec.servidor");
        // Blank or whitespace-only values count as unset; a non-blank value that is not a valid
        // URL makes HttpUrl.get throw.
        return value == null || value.trim().isEmpty() ? null : HttpUrl.get(value.trim());
    }

    static Dns guard(Dns inner) {
        // Wrapping is idempotent: a resolver that is already a Guard is returned as is.
        return inner instanceof Guard ? inner : new Guard(inner);
    }

    private static final class Guard implements Dns {
        final Dns inner;

        Guard(Dns inner) {
            this.inner = inner;
        }

        @Override
        public List<InetAddress> lookup(String host) throws UnknownHostException {
            // Checked on every lookup, so the choice of resolver follows the property's current
            // value.
            return (servidor() != null ? Dns.SYSTEM : inner).lookup(host);
        }
    }
}
