package unnamed;

/** Name under which ProviderFactory reaches the shared HTTP client. */
public final class NetClients {
    public static NetClient shared() {
        return HttpClientProvider.shared();
    }
}
