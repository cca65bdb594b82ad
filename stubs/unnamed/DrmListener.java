// Stand-in for media3 ExoMediaDrm.OnEventListener (compile-only: DrmSessionApi).
package unnamed;

public final class DrmListener {
}
