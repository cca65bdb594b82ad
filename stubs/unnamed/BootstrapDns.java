// Stand-in for okhttp-dnsoverhttps' internal BootstrapDns (Kotlin-internal there): the DoH host resolves to the given fixed addresses.
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public final class BootstrapDns implements Dns {
    private final String host;
    private final List<InetAddress> addresses;

    public BootstrapDns(String host, List<InetAddress> addresses) {
        this.host = host;
        this.addresses = addresses;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (!host.equals(hostname)) {
            throw new UnknownHostException("BootstrapDns called for " + hostname + " instead of " + host);
        }
        return addresses;
    }
}
