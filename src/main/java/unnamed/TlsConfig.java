/*
 * Process-wide TLS trust for the HTTP clients, kept in two lazily built values that
 * ProviderFactory creates on first use. forKeyStore turns any KeyStore into the platform's default
 * X509TrustManager for those roots.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Confiança TLS dos clientes HTTP: as raízes do sistema mais as embutidas no app (ProviderFactory 4),
 * e a fábrica de sockets feita com ela (ProviderFactory 5).
 */
public final class TlsConfig {
    /**
     * LazyKt.lazy is synchronized by default, so concurrent first reads build one instance, and
     * later reads reuse it.
     */
    public static final Lazy trustManager = LazyKt.lazy(new ProviderFactory((byte) 4));
    private static final Lazy socketFactory = LazyKt.lazy(new ProviderFactory((byte) 5));

    private TlsConfig() {}

    public static SSLSocketFactory socketFactory() {
        // The cast is needed because the Lazy is raw; the first call triggers creation.
        return (SSLSocketFactory) socketFactory.getValue();
    }

    /** O X509TrustManager padrão para as raízes de {@code keyStore} (null = as do sistema). */
    public static X509TrustManager forKeyStore(KeyStore keyStore) throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        // The factory may return several managers; the first X509 one is used, and if there is
        // none an IllegalStateException is thrown.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }
}
