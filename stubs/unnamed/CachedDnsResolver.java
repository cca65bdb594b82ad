// Stand-in for the caching resolver in front of the DoH resolver (inlined library code): answers kept in DnsCacheRegistry.entries.
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.dnsoverhttps.DnsOverHttps;

public final class CachedDnsResolver {
    private final DnsOverHttps resolver;

    public CachedDnsResolver(DnsOverHttps resolver) {
        this.resolver = resolver;
    }

    @SuppressWarnings("unchecked")
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Object cached = DnsCacheRegistry.entries.get(hostname);
        if (cached != null) {
            return (List<InetAddress>) cached;
        }
        List<InetAddress> addresses = resolver.lookup(hostname);
        DnsCacheRegistry.entries.put(hostname, addresses);
        return addresses;
    }
}
