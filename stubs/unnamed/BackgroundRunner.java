// Stand-in for the background executor the inlined DoH resolver is given; okhttp3.dnsoverhttps.DnsOverHttps (served), which DohResolver hands on to, takes none, so it is unused.
package unnamed;

public final class BackgroundRunner {
    public static final BackgroundRunner INSTANCE = new BackgroundRunner();

    private BackgroundRunner() {}
}
