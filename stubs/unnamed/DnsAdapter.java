// Stand-in for the okhttp3.Dns lambda over the cached resolver (R8-merged, kind 22).
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public final class DnsAdapter implements Dns {
    private final CachedDnsResolver resolver;

    public DnsAdapter(CachedDnsResolver resolver, byte kind) {
        this.resolver = resolver;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return resolver.lookup(hostname);
    }
}
