// Stand-in for okhttp3.dnsoverhttps.DnsOverHttps (artifact not served): lookups go to the system resolver; the DoH server is never contacted.
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public final class DohResolver implements Dns {
    public static final ResolutionMode defaultMode = ResolutionMode.IPV4_AND_IPV6;

    public final NetClient client;
    public final ParsedUrl url;

    public DohResolver(BackgroundRunner runner, NetClient client, ParsedUrl url, ResolverListener listener, boolean includeIPv6) {
        this.client = client;
        this.url = url;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
