// Stand-in for a media3 ExoMediaDrm property holder (compile-only: DrmSessionApi).
package unnamed;

public final class PropertyLoader {
}
