// Stand-in for okhttp-dnsoverhttps' address-family mode (artifact not served).
package unnamed;

public enum ResolutionMode {
    IPV4_AND_IPV6
}
