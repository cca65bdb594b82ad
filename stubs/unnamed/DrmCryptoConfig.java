// Stand-in for media3 CryptoConfig (compile-only: DrmSessionApi).
package unnamed;

public final class DrmCryptoConfig {
}
