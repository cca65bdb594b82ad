// Stand-in for okhttp3.dnsoverhttps.BootstrapDns (Kotlin-internal in the served okhttp-dnsoverhttps) under its inlined name: hands on to it; the DoH host resolves to the given fixed addresses.
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public final class BootstrapDns implements Dns {
    private final Dns real;

    public BootstrapDns(String host, List<InetAddress> addresses) {
        real = new okhttp3.dnsoverhttps.BootstrapDns(host, addresses);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return real.lookup(hostname);
    }
}
