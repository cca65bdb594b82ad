/*
 * Chains two X509TrustManager instances. Each check goes to first and falls back to second only
 * when first throws CertificateException, and the issuer list joins both.
 */
package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.X509TrustManager;

/** Aceita a cadeia que qualquer um dos dois gerenciadores aceitar. */
public final class CombinedTrustManager implements X509TrustManager {
    private final X509TrustManager first;
    private final X509TrustManager second;

    public CombinedTrustManager(X509TrustManager first, X509TrustManager second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            first.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            second.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            first.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            second.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] a = first.getAcceptedIssuers();
        X509Certificate[] b = second.getAcceptedIssuers();
        // first's issuers come first, then second's; lengths 3 and 2 give an array of 5, and
        // duplicates are kept.
        X509Certificate[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
