// Stand-in for the DNS-over-HTTPS resolver's listener (R8-merged lambda, kind 23); okhttp3.dnsoverhttps.DnsOverHttps, which DohResolver hands on to, takes no listener, so it is never called.
package unnamed;

public final class ResolverListener {

    public ResolverListener(byte kind) {
    }
}
