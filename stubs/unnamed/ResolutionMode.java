// Stand-in for the address-family mode of the inlined DnsOverHttps (the real one takes includeIPv6).
package unnamed;

public enum ResolutionMode {
    IPV4_AND_IPV6
}
