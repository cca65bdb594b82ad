package unnamed;

/** Name under which LicenseHelper reaches the shared HTTP client. */
public final class ClientProvider {
    public static NetClient shared() {
        return HttpClientProvider.shared();
    }
}
