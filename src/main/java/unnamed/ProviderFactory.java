/*
 * Creates, on demand, the objects the app asks for through one Kotlin Function0 whose byte kind
 * selects a recipe. The recipes cover a subtitle label from preferences, channel lists read from
 * assets, TLS trust and socket factories, several OkHttp clients (one of them resolving names over
 * DNS-over-HTTPS), worker pools, a main-thread dispatcher, memory and disk image caches, provider
 * bindings, a persistent telemetry id and timer start/stop actions. Some recipes chain: kind 21
 * uses TlsConfig's trust manager and socket factory, and kind 22 wraps new kind-19 factories.
 * Kinds 1 and 26 read global state (AppPrefs.prefs, Analytics.app) that must be set before they
 * are invoked. Anything thrown inside invoke, checked or not, is rethrown unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.StatFs;

import com.gartatec.tv.AjustesActivity;
import com.gartatec.tv.Equalizador;
import com.gartatec.tv.EventosActivity;
import com.gartatec.tv.GartaTecApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlinx.coroutines.Dispatchers;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

/**
 * The kind is fixed when the object is built, so one instance always runs the same recipe. Most
 * kinds construct a fresh object on every invoke, but kinds 12, 17 and 18 hand back instances held
 * elsewhere, so repeated calls return whatever those holders contain.
 */
public final class ProviderFactory implements Function0 {
    /**
     * Values 0 to 28 have their own case; any other byte, including negative ones, falls to the
     * default branch that builds the image disk cache.
     */
    public final byte kind;

    public ProviderFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    int settingsScreenId = AjustesActivity.NONE;
                    return "v1.0.3";
                case 1:
                    int settingsId = AjustesActivity.NONE;
                    String fallback = "dub";
                    SharedPreferences prefs = AppPrefs.prefs;
                    // AppPrefs.prefs must be initialized before kind 1 is invoked; otherwise
                    // throwUninitialized raises an error naming "prefs", and the throw after it
                    // only marks the path as ending.
                    if (prefs == null) {
                        ViewRequired.throwUninitialized("prefs");
                        throw null;
                    }
                    String version = prefs.getString("versao", "dub");
                    // Only the stored value "leg" gives "Legendado"; a missing key reads as "dub",
                    // and any other value also gives "Dublado".
                    return (version != null ? version : fallback).equals("leg") ? "Legendado" : "Dublado";
                case 2:
                    return ChannelLists.fromAsset("catalogo.txt");
                case 3:
                    Iterable<ChannelEntry> restricted = ChannelLists.fromAsset("restritos.txt");
                    // collectionSizeOrDefault presizes the list to the source's size when it is a
                    // Collection and to 10 otherwise; the list grows past that if needed.
                    ArrayList restrictedEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(restricted, 10));
                    for (ChannelEntry channelEntry : restricted) {
                        // Entries that have no category are replaced by a copy made with
                        // copyWithDefaults and mask 7; entries that already have one are kept as
                        // they are. Order and count match the asset.
                        if (channelEntry.category == null) {
                            channelEntry = ChannelEntry.copyWithDefaults(channelEntry, null, null, 7);
                        }
                        restrictedEntries.add(channelEntry);
                    }
                    return restrictedEntries;
                case 4:
                    // Passing a null KeyStore gives the platform's default trust manager, which is
                    // combined at the end with one built only from the bundled certificates.
                    X509TrustManager defaultTrustManager = TlsConfig.forKeyStore((KeyStore) null);
                    CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loading with null stream and password initializes an empty keystore;
                    // setCertificateEntry throws if the keystore was never loaded.
                    keyStore.load(null, null);
                    Iterable<String> certificates = CollectionsKt.listOf(new String[]{"-----BEGIN CERTIFICATE-----\nMIIFazCCA1OgAwIBAgIRAIIQz7DSQONZRGPgu2OCiwAwDQYJKoZIhvcNAQELBQAw\nTzELMAkGA1UEBhMCVVMxKTAnBgNVBAoTIEludGVybmV0IFNlY3VyaXR5IFJlc2Vh\ncmNoIEdyb3VwMRUwEwYDVQQDEwxJU1JHIFJvb3QgWDEwHhcNMTUwNjA0MTEwNDM4\nWhcNMzUwNjA0MTEwNDM4WjBPMQswCQYDVQQGEwJVUzEpMCcGA1UEChMgSW50ZXJu\nZXQgU2VjdXJpdHkgUmVzZWFyY2ggR3JvdXAxFTATBgNVBAMTDElTUkcgUm9vdCBY\nMTCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCCAgoCggIBAK3oJHP0FDfzm54rVygc\nh77ct984kIxuPOZXoHj3dcKi/vVqbvYATyjb3miGbESTtrFj/RQSa78f0uoxmyF+\n0TM8ukj13Xnfs7j/EvEhmkvBioZxaUpmZmyPfjxwv60pIgbz5MDmgK7iS4+3mX6U\nA5/TR5d8mUgjU+g4rk8Kb4Mu0UlXjIB0ttov0DiNewNwIRt18jA8+o+u3dpjq+sW\nT8KOEUt+zwvo/7V3LvSye0rgTBIlDHCNAymg4VMk7BPZ7hm/ELNKjD+Jo2FR3qyH\nB5T0Y3HsLuJvW5iB4YlcNHlsdu87kGJ55tukmi8mxdAQ4Q7e2RCOFvu396j3x+UC\nB5iPNgiV5+I3lg02dZ77DnKxHZu8A/lJBdiB3QW0KtZB6awBdpUKD9jf1b0SHzUv\nKBds0pjBqAlkd25HN7rOrFleaJ1/ctaJxQZBKT5ZPt0m9STJEadao0xAH0ahmbWn\nOlFuhjuefXKnEgV4We0+UXgVCwOPjdAvBbI+e0ocS3MFEvzG6uBQE3xDk3SzynTn\njh8BCNAw1FtxNrQHusEwMFxIt4I7mKZ9YIqioymCzLq9gwQbooMDQaHWBfEbwrbw\nqHyGO0aoSCqI3Haadr8faqU9GY/rOPNk3sgrDQoo//fb4hVC1CLQJ13hef4Y53CI\nrU7m2Ys6xt0nUW7/vGT1M0NPAgMBAAGjQjBAMA4GA1UdDwEB/wQEAwIBBjAPBgNV\nHRMBAf8EBTADAQH/MB0GA1UdDgQWBBR5tFnme7bl5AFzgAiIyBpY9umbbjANBgkq\nhkiG9w0BAQsFAAOCAgEAVR9YqbyyqFDQDLHYGmkgJykIrGF1XIpu+ILlaS/V9lZL\nubhzEFnTIZd+50xx+7LSYK05qAvqFyFWhfFQDlnrzuBZ6brJFe+GnY+EgPbk6ZGQ\n3BebYhtF8GaV0nxvwuo77x/Py9auJ/GpsMiu/X1+mvoiBOv/2X/qkSsisRcOj/KK\nNFtY2PwByVS5uCbMiogziUwthDyC3+6WVwW6LLv3xLfHTjuCvjHIInNzktHCgKQ5\nORAzI4JMPJ+GslWYHb4phowim57iaztXOoJwTdwJx4nLCgdNbOhdjsnvzqvHu7Ur\nTkXWStAmzOVyyghqpZXjFaH3pO3JLF+l+/+sKAIuvtd7u+Nxe5AW0wdeRlN8NwdC\njNPElpzVmbUq4JUagEiuTDkHzsxHpFKVK7q4+63SM1N95R1NbdWhscdCb+ZAJzVc\noyi3B43njTOQ5yOf+1CceWxG1bQVs5ZufpsMljq4Ui0/1lvh+wjChP4kqKOJ2qxq\n4RgqsahDYVvTH9w7jXbyLeiNdd8XM2w9U/t7y0Ff/9yi0GE44Za4rF2LN9d11TPA\nmRGunUHBcnWEvgJBQl9nJEiU0Zsnvgc/ubhPgXRR4Xq37Z0j4r7g1SgEEzwxA57d\nemyPxgcYxn/eR44/KJ4EBs+lVDR3veyJm+kXQ99b21/+jh5Xos1AnX5iItreGCc=\n-----END CERTIFICATE-----", "-----BEGIN CERTIFICATE-----\nMIICGzCCAaGgAwIBAgIQQdKd0XLq7qeAwSxs6S+HUjAKBggqhkjOPQQDAzBPMQsw\nCQYDVQQGEwJVUzEpMCcGA1UEChMgSW50ZXJuZXQgU2VjdXJpdHkgUmVzZWFyY2gg\nR3JvdXAxFTATBgNVBAMTDElTUkcgUm9vdCBYMjAeFw0yMDA5MDQwMDAwMDBaFw00\nMDA5MTcxNjAwMDBaME8xCzAJBgNVBAYTAlVTMSkwJwYDVQQKEyBJbnRlcm5ldCBT\nZWN1cml0eSBSZXNlYXJjaCBHcm91cDEVMBMGA1UEAxMMSVNSRyBSb290IFgyMHYw\nEAYHKoZIzj0CAQYFK4EEACIDYgAEzZvVn4CDCuwJSvMWSj5cz3es3mcFDR0HttwW\n+1qLFNvicWDEukWVEYmO6gbf9yoWHKS5xcUy4APgHoIYOIvXRdgKam7mAHf7AlF9\nItgKbppbd9/w+kHsOdx1ymgHDB/qo0IwQDAOBgNVHQ8BAf8EBAMCAQYwDwYDVR0T\nAQH/BAUwAwEB/zAdBgNVHQ4EFgQUfEKWrt5LSDv6kviejM9ti6lyN5UwCgYIKoZI\nzj0EAwMDaAAwZQIwe3lORlCEwkSHRhtFcP9Ymd70/aTSVaYgLXTWNLxBo1BfASdW\ntL4ndQavEi51mI38AjEAi/V3bNTIZargCyzuFJ0nN6T5U6VR5CmD1/iQMVtCnwr1\n/q4AaOeMSQ+2b1tbFfLn\n-----END CERTIFICATE-----", "-----BEGIN CERTIFICATE-----\nMIICjTCCAhSgAwIBAgIIdebfy8FoW6gwCgYIKoZIzj0EAwIwfDELMAkGA1UEBhMC\nVVMxDjAMBgNVBAgMBVRleGFzMRAwDgYDVQQHDAdIb3VzdG9uMRgwFgYDVQQKDA9T\nU0wgQ29ycG9yYXRpb24xMTAvBgNVBAMMKFNTTC5jb20gUm9vdCBDZXJ0aWZpY2F0\naW9uIEF1dGhvcml0eSBFQ0MwHhcNMTYwMjEyMTgxNDAzWhcNNDEwMjEyMTgxNDAz\nWjB8MQswCQYDVQQGEwJVUzEOMAwGA1UECAwFVGV4YXMxEDAOBgNVBAcMB0hvdXN0\nb24xGDAWBgNVBAoMD1NTTCBDb3Jwb3JhdGlvbjExMC8GA1UEAwwoU1NMLmNvbSBS\nb290IENlcnRpZmljYXRpb24gQXV0aG9yaXR5IEVDQzB2MBAGByqGSM49AgEGBSuB\nBAAiA2IABEVuqVDEpiM2nl8ojRfLliJkP9x6jh3MCLOicSS6jkm5BBtHllirLZXI\n7Z4INcgn64mMU1jrYor+8FsPazFSY0E7ic3s7LaNGdM0B9y7xgZ/wkWV7Mt/qCPg\nCemB+vNH06NjMGEwHQYDVR0OBBYEFILRhXMw5zUE044CkvvlpNHEIejNMA8GA1Ud\nEwEB/wQFMAMBAf8wHwYDVR0jBBgwFoAUgtGFczDnNQTTjgKS++Wk0cQh6M0wDgYD\nVR0PAQH/BAQDAgGGMAoGCCqGSM49BAMCA2cAMGQCMG/n61kRpGDPYbCWe+0F+S8T\nkdzt5fxQaxFGRrMcIQBiu77D5+jNB5n5DQtdcj7EqgIwH7y6C+IwJPt8bYBVCpk+\ngA0z5Wajs6O7pdWLjwkspl1+4vAHCGht0nxpbl/f5Wpl\n-----END CERTIFICATE-----", "-----BEGIN CERTIFICATE-----\nMIICCTCCAY6gAwIBAgINAgPlwGjvYxqccpBQUjAKBggqhkjOPQQDAzBHMQswCQYD\nVQQGEwJVUzEiMCAGA1UEChMZR29vZ2xlIFRydXN0IFNlcnZpY2VzIExMQzEUMBIG\nA1UEAxMLR1RTIFJvb3QgUjQwHhcNMTYwNjIyMDAwMDAwWhcNMzYwNjIyMDAwMDAw\nWjBHMQswCQYDVQQGEwJVUzEiMCAGA1UEChMZR29vZ2xlIFRydXN0IFNlcnZpY2Vz\nIExMQzEUMBIGA1UEAxMLR1RTIFJvb3QgUjQwdjAQBgcqhkjOPQIBBgUrgQQAIgNi\nAATzdHOnaItgrkO4NcWBMHtLSZ37wWHO5t5GvWvVYRg1rkDdc/eJkTBa6zzuhXyi\nQHY7qca4R9gq55KRanPpsXI5nymfopjTX15YhmUPoYRlBtHci8nHc8iMai/lxKvR\nHYqjQjBAMA4GA1UdDwEB/wQEAwIBhjAPBgNVHRMBAf8EBTADAQH/MB0GA1UdDgQW\nBBSATNbrdP9JNqPV2Py1PsVq8JQdjDAKBggqhkjOPQQDAwNpADBmAjEA6ED/g94D\n9J+uHXqnLrmvT/aDHQ4thQEd0dlq7A/Cr8deVl5c1RxYIigL9zC2L7F8AjEA8GE8\np/SgguMh1YQdc4acLa/KNJvxn7kjNuK8YAOdgLOaVsjh4rsUecrNIdSUtUlD\n-----END CERTIFICATE-----"});
                    int certIndex = 0;
                    for (String pem : certificates) {
                        int nextCertIndex = certIndex + 1;
                        if (certIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Each PEM text is turned into UTF-8 bytes and parsed by the X.509
                        // factory, then stored under alias "gartatec-0", "gartatec-1" and so on,
                        // one per string. Aliases must stay distinct, because a repeated alias
                        // would overwrite the earlier entry.
                        keyStore.setCertificateEntry("gartatec-" + certIndex, certFactory.generateCertificate(new ByteArrayInputStream(Objects.requireNonNull(pem.getBytes(Charsets.UTF_8)))));
                        certIndex = nextCertIndex;
                    }
                    return new CombinedTrustManager(defaultTrustManager, TlsConfig.forKeyStore(keyStore));
                case 5:
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    Lazy trustManagerValue = TlsConfig.trustManager;
                    // Null key managers mean no client certificate is offered, and a null
                    // SecureRandom lets the context use its default source; trust decisions come
                    // only from TlsConfig.trustManager, forced here through its Lazy.
                    sslContext.init(null, new X509TrustManager[]{(X509TrustManager) trustManagerValue.getValue()}, null);
                    return sslContext.getSocketFactory();
                case 6:
                    int equalizerScreenId = Equalizador.screenId;
                    return Boolean.FALSE;
                case 7:
                    Regex pattern = EventosActivity.pattern;
                    // newBuilder starts from the shared client's settings and, in OkHttp, keeps
                    // its connection pool. The 8 second callTimeout bounds the whole call,
                    // including DNS, connection, redirects and reading the body, not just one
                    // phase.
                    OkHttpClient.Builder eventsBuilder = NetClients.shared().newBuilder();
                    eventsBuilder.callTimeout(8L, TimeUnit.SECONDS);
                    return HttpClientProvider.build(eventsBuilder);
                // Kinds 8, 9, 13 and 20 perform no work and only return Unit.
                case 8:
                    return Unit.INSTANCE;
                case 9:
                    return Unit.INSTANCE;
                case 10:
                    // Low-RAM devices get 2 worker threads and others get 6; kind 16 repeats the
                    // same rule.
                    int threadCount = AppPrefs.lowRamMode ? 2 : 6;
                    int defaultPoolSize = WorkerPoolConfig.defaultSize;
                    return new WorkerPool(threadCount);
                case 11:
                    kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    // Returns Dispatchers.Main.immediate, which runs a task at once when the
                    // caller is already on the main thread instead of posting it again.
                    return Dispatchers.getMain().getImmediate();
                case 12:
                    return (ImageDiskCache) ImageCacheHolder.diskCache.getValue();
                case 13:
                    return Unit.INSTANCE;
                case 14:
                    Activity activity = GartaTecApp.currentActivity;
                    OkHttpClient.Builder clientBuilder = NetClients.shared().newBuilder();
                    // A fresh Dispatcher gives this client its own queue, separate from the shared
                    // client's. It allows at most 48 requests in flight, and OkHttp's per-host
                    // limit stays at its default.
                    Dispatcher dispatcher = new Dispatcher();
                    dispatcher.setMaxRequests(48);
                    clientBuilder.dispatcher(dispatcher);
                    clientBuilder.addInterceptor(new KindedInterceptor((byte) 4));
                    return HttpClientProvider.build(clientBuilder);
                case 15:
                    Activity foregroundActivity = GartaTecApp.currentActivity;
                    // The memory cache holds 18 MiB (18874368 bytes) in low-RAM mode and 64 MiB
                    // (67108864 bytes) otherwise.
                    long cacheSize = AppPrefs.lowRamMode ? 18874368L : 67108864L;
                    // One sizer instance is given to both the LRU cache and the wrapper, so both
                    // measure entries the same way.
                    ValueSizer sizer = new ValueSizer((byte) 7);
                    MemoryLruCache lruCache = new MemoryLruCache(cacheSize, sizer);
                    return new MemoryCacheWrapper(lruCache, sizer);
                case 16:
                    int poolThreadCount = AppPrefs.lowRamMode ? 2 : 6;
                    int poolDefaultSize = WorkerPoolConfig.defaultSize;
                    return new WorkerPool(poolThreadCount);
                case 17:
                    return SingletonHolder.instance;
                case 18:
                    return DefaultValue.instance;
                case 19:
                    // Built from an empty builder rather than from NetClients.shared(), so this
                    // client shares no pool, dispatcher or interceptors with the others.
                    OkHttpClient client = HttpClientProvider.build(new OkHttpClient.Builder());
                    return new HttpSource(client);
                case 20:
                    return Unit.INSTANCE;
                case 21:
                    OkHttpClient.Builder baseBuilder = new OkHttpClient.Builder();
                    SSLSocketFactory sslFactory = TlsConfig.socketFactory();
                    Lazy trustManagerLazy = TlsConfig.trustManager;
                    // The base client trusts only what TlsConfig's trust manager accepts; the
                    // bootstrap client and the DoH client below both use the same trust manager.
                    baseBuilder.sslSocketFactory(sslFactory, (X509TrustManager) trustManagerLazy.getValue());
                    OkHttpClient baseClient = HttpClientProvider.build(baseBuilder);
                    HttpUrl dohUrl = HttpUrl.get("https://1.1.1.1/dns-query");
                    // getByName on a numeric literal only parses it, so building these addresses
                    // needs no DNS lookup.
                    InetAddress primaryDns = InetAddress.getByName("1.1.1.1");
                    InetAddress secondaryDns = InetAddress.getByName("1.0.0.1");
                    List bootstrapHosts = ArraysKt.asList(new InetAddress[]{primaryDns, secondaryDns});
                    OkHttpClient.Builder bootstrapBuilder = baseClient.newBuilder();
                    // The bootstrap resolver answers for the DoH URL's host with the two fixed
                    // addresses. The client that sends DoH queries can then reach its endpoint
                    // without resolving that endpoint through DoH itself, which would loop.
                    BootstrapDns bootstrapDns = new BootstrapDns(dohUrl.host(), bootstrapHosts);
                    bootstrapBuilder.dns(HttpClientProvider.guard(bootstrapDns));
                    OkHttpClient bootstrapClient = HttpClientProvider.build(bootstrapBuilder);
                    // includeIPv6(true) makes the resolver ask for AAAA records as well as A
                    // records, so results can contain both address families.
                    DnsOverHttps dohResolver = new DnsOverHttps.Builder().client(bootstrapClient).url(dohUrl).includeIPv6(true).build();
                    // The returned client starts from a new builder, not from baseClient, so each
                    // setting it needs (TLS, DNS, interceptors, timeouts) is set again below.
                    OkHttpClient.Builder dohClientBuilder = new OkHttpClient.Builder();
                    List<Interceptor> interceptors = dohClientBuilder.interceptors();
                    dohClientBuilder.sslSocketFactory(TlsConfig.socketFactory(), (X509TrustManager) trustManagerLazy.getValue());
                    ConcurrentHashMap dnsCacheEntries = DnsCacheRegistry.entries;
                    CachedDnsResolver cachedResolver = new CachedDnsResolver(dohResolver);
                    // Lookups go from the adapter to the caching resolver and, on a cache miss, to
                    // the DoH resolver; the adapter is then wrapped by HttpClientProvider.guard
                    // before it is installed.
                    DnsAdapter dnsAdapter = new DnsAdapter(cachedResolver, (byte) 22);
                    dohClientBuilder.dns(HttpClientProvider.guard(dnsAdapter));
                    DnsCacheInterceptor cacheInterceptor = DnsCacheRegistry.interceptor;
                    // getClass() here only forces a NullPointerException if the registry's
                    // interceptor has not been created yet.
                    cacheInterceptor.getClass();
                    // Application interceptors run in the order they are added, so the DNS cache
                    // interceptor always sees a request before the kind-5 interceptor does.
                    interceptors.add(cacheInterceptor);
                    interceptors.add(new KindedInterceptor((byte) 5));
                    dohClientBuilder.followRedirects(true);
                    dohClientBuilder.followSslRedirects(true);
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // Connecting may take up to 15 seconds and each read up to 30 seconds; no
                    // overall call timeout is set.
                    dohClientBuilder.connectTimeout(15L, timeUnit);
                    dohClientBuilder.readTimeout(30L, timeUnit);
                    return HttpClientProvider.build(dohClientBuilder);
                case 22:
                    // Providers are sorted with comparator kind 18 before use. The result holds
                    // one Pair per entry, each binding a new kind-19 factory, which builds an
                    // HttpSource over its own client, to the TargetService class.
                    List sortedProviders = CollectionsKt.sortedWith((List) ProviderRegistry.primaryProviders.getValue(), new KindedComparator((byte) 18));
                    ArrayList bindings = new ArrayList();
                    int size = sortedProviders.size();
                    int providerIndex = 0;
                    while (providerIndex < size) {
                        ProviderEntry entry = (ProviderEntry) sortedProviders.get(providerIndex);
                        // Throws NullPointerException if the sorted list contains a null entry.
                        entry.getClass();
                        bindings.add(new Pair(new FactoryBinding(new ProviderFactory((byte) 19)), JvmClassMappingKt.getKotlinClass(TargetService.class)));
                        providerIndex++;
                    }
                    return bindings;
                case 23:
                    List sortedFallbacks = CollectionsKt.sortedWith((List) ProviderRegistry.secondaryProviders.getValue(), new KindedComparator((byte) 19));
                    ArrayList fallbacks = new ArrayList();
                    // With no secondary providers this returns an empty list. With one or more,
                    // the first entry is null-checked, ProviderErrors.fail() is called, and null
                    // is returned if that call comes back.
                    if (sortedFallbacks.size() > 0) {
                        sortedFallbacks.get(0).getClass();
                        ProviderErrors.fail();
                        return null;
                    }
                    return fallbacks;
                case 24:
                    Iterator it;
                    try {
                        // Any failure while building the iterator is rethrown as
                        // ServiceConfigurationError, keeping the original as its cause. The result
                        // is a one-element list holding a new ProviderEntry.
                        it = Arrays.asList(new ProviderEntry[]{new ProviderEntry()}).iterator();
                    } catch (Throwable loadError) {
                        throw new ServiceConfigurationError(loadError.getMessage(), loadError);
                    }
                    it.getClass();
                    return SequencesKt.toList(SequencesKt.asSequence(it));
                case 25:
                    Iterator extensionIterator;
                    try {
                        // Same wrapping as kind 24, but over an empty array, so the result is
                        // always an empty list.
                        extensionIterator = Arrays.asList(new ExtensionEntry[0]).iterator();
                    } catch (Throwable loadError) {
                        throw new ServiceConfigurationError(loadError.getMessage(), loadError);
                    }
                    extensionIterator.getClass();
                    return SequencesKt.toList(SequencesKt.asSequence(extensionIterator));
                case 26:
                    Context context = Analytics.app;
                    if (context != null) {
                        // The id lives under key "id" in the private "telemetria" preferences
                        // file. Analytics.app must be set first, or throwUninitialized is called
                        // with "app".
                        SharedPreferences sharedPreferences = context.getSharedPreferences("telemetria", Context.MODE_PRIVATE);
                        String string = sharedPreferences.getString("id", null);
                        if (string == null) {
                            // On first use a random UUID is generated and stored with apply(),
                            // which writes asynchronously. Later calls read it back, so the id
                            // stays the same across calls and restarts once the write has
                            // completed.
                            string = UUID.randomUUID().toString();
                            sharedPreferences.edit().putString("id", string).apply();
                        }
                        return string;
                    }
                    ViewRequired.throwUninitialized("app");
                    throw null;
                case 27:
                    TimeoutScheduler.start(30);
                    return Unit.INSTANCE;
                case 28:
                    // Clears the scheduled time and removes any pending tickTask and timeoutTask
                    // posts from the shared handler; it can be called when nothing is scheduled.
                    TimeoutScheduler.scheduledAt = 0L;
                    Handler handler = TimeoutScheduler.handler;
                    handler.removeCallbacks(TimeoutScheduler.tickTask);
                    handler.removeCallbacks(TimeoutScheduler.timeoutTask);
                    return Unit.INSTANCE;
                default:
                    okio.FileSystem fileSystem = StorageDefaults.fileSystem;
                    // The disk cache lives in the "coil3_disk_cache" directory under
                    // StorageDefaults.cacheDir.
                    okio.Path cachePath = StorageDefaults.cacheDir.resolve("coil3_disk_cache");
                    long maxSize = 10485760;
                    try {
                        File cacheDirFile = cachePath.toFile();
                        // mkdir creates only the last path level. StatFs needs a path that exists;
                        // if it cannot read the path, the exception is swallowed and the 10 MiB
                        // default is used.
                        cacheDirFile.mkdir();
                        StatFs statFs = new StatFs(cacheDirFile.getAbsolutePath());
                        // The budget is 2% of the volume's total bytes, clamped to between 10 MiB
                        // and 250 MiB. For example, a 32 GiB volume gives about 655 MiB, capped to
                        // 262144000 bytes, while 256 MiB gives about 5 MiB, raised to 10485760
                        // bytes.
                        maxSize = NumberUtils.coerceIn((long) (((double) (statFs.getBlockCountLong() * statFs.getBlockSizeLong())) * 0.02d), 10485760, 262144000);
                    } catch (Exception unused) {
                    }
                    return new ImageDiskCache(maxSize, fileSystem, cachePath);
            }
        } catch (Throwable thrown) {
            // Checked exceptions from KeyStore, CertificateFactory or InetAddress leave invoke()
            // without a throws clause. The throw statement marks the path as ending.
            throw sneakyThrow(thrown);
        }
    }

    // Relança exceções verificadas sem precisar declará-las.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast is never checked; the original Throwable propagates
        // unchanged, with its type and stack trace, and the declared RuntimeException return is
        // never produced.
        throw (T) thrown;
    }
}
