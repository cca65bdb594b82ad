// Stand-in for the inlined okhttp3.dnsoverhttps.DnsOverHttps under its invented name: hands on to the real one.
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

public final class DohResolver implements Dns {
    public static final ResolutionMode defaultMode = ResolutionMode.IPV4_AND_IPV6;

    private final DnsOverHttps doh;

    public DohResolver(BackgroundRunner runner, OkHttpClient client, ParsedUrl url, ResolverListener listener, boolean includeIPv6) {
        this.doh = new DnsOverHttps.Builder().client(client).url(url.url).includeIPv6(includeIPv6).build();
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return doh.lookup(hostname);
    }
}
