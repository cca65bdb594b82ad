// Stand-in for media3 PlayerId (compile-only: DrmSessionApi).
package unnamed;

public final class PlayerIdentity {
}
