// Stand-in for the DNS-over-HTTPS resolver's listener (R8-merged lambda, kind 23); the stand-in resolver never calls it.
package unnamed;

public final class ResolverListener {
    public final byte kind;

    public ResolverListener(byte kind) {
        this.kind = kind;
    }
}
