// Stand-in for media3 ExoMediaDrm.KeyRequest (compile-only: DrmSessionApi).
package unnamed;

public final class DrmKeyRequest {
}
