/*
 * Immutable licence record that works out once, in the constructor, when it stops being usable.
 * isValid checks both ends against the current clock on every call, so its answer changes over
 * time while expiresAt stays fixed.
 */
package unnamed;

/**
 * The licence stored in licenca.json (also named License, ActivationInfo and DeviceCredentials):
 * the token, the device it belongs to and the ends of the token and of the licence.
 */
public final class StoredLicense {
    public final String token;
    public final String deviceSecret;
    public final String deviceAnchor;
    public final long tokenExp;
    /** 0 means the licence itself has no end. */
    public final long licenseExp;
    /** When the licence stops being usable: the token's end, or the licence's end if that comes first. */
    public final long expiresAt;

    public StoredLicense(String token, String deviceSecret, String deviceAnchor, long tokenExp, long licenseExp, long checkedAt) {
        this.token = token;
        this.deviceSecret = deviceSecret;
        this.deviceAnchor = deviceAnchor;
        this.tokenExp = tokenExp;
        this.licenseExp = licenseExp;
        // Example: tokenExp 5000 with licenseExp 3000 gives 3000; with licenseExp 0 it gives 5000.
        this.expiresAt = licenseExp > 0 ? Math.min(tokenExp, licenseExp) : tokenExp;
    }

    /** Both the token and the licence must still be within their periods. */
    public static boolean isValid(StoredLicense license) {
        long now = System.currentTimeMillis();
        // Both ends are exclusive: at now == tokenExp the licence is already invalid. licenseExp 0
        // skips the second test.
        return now < license.tokenExp && (license.licenseExp == 0 || now < license.licenseExp);
    }
}
