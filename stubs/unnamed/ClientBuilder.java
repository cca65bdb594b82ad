// Stand-in for the inlined okhttp3.OkHttpClient.Builder with its R8-exposed fields: build() hands on to okhttp3.OkHttpClient.Builder.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class ClientBuilder {
    public final OkHttpClient.Builder builder;
    public final ArrayList<Interceptor> interceptors = new ArrayList<>();
    public RequestDispatcher dispatcher;
    public Dns dns = Dns.SYSTEM;
    public Object routeDatabase;
    public boolean followRedirects = true;
    public boolean followSslRedirects = true;
    public long callTimeoutMillis;
    public long connectTimeoutMillis = 10000;
    public long readTimeoutMillis = 10000;
    public long writeTimeoutMillis = 10000;

    public ClientBuilder() {
        builder = new OkHttpClient.Builder();
    }

    public ClientBuilder(OkHttpClient from) {
        builder = from.newBuilder();
        interceptors.addAll(from.interceptors());
        dns = from.dns();
        followRedirects = from.followRedirects();
        followSslRedirects = from.followSslRedirects();
        callTimeoutMillis = from.callTimeoutMillis();
        connectTimeoutMillis = from.connectTimeoutMillis();
        readTimeoutMillis = from.readTimeoutMillis();
        writeTimeoutMillis = from.writeTimeoutMillis();
    }

    public ClientBuilder sslSocketFactory(SSLSocketFactory factory, X509TrustManager trustManager) {
        builder.sslSocketFactory(factory, trustManager);
        return this;
    }

    /** Every client gets the gartatec.servidor redirect as its last interceptor and a guarded resolver. */
    public OkHttpClient build() {
        builder.interceptors().clear();
        for (Interceptor interceptor : interceptors) {
            if (interceptor != HttpClientProvider.SERVIDOR) {
                builder.addInterceptor(interceptor);
            }
        }
        builder.addInterceptor(HttpClientProvider.SERVIDOR);
        if (dispatcher != null) {
            builder.dispatcher(dispatcher.dispatcher);
        }
        return builder.dns(HttpClientProvider.guard(dns))
                .followRedirects(followRedirects)
                .followSslRedirects(followSslRedirects)
                .callTimeout(callTimeoutMillis, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }
}
