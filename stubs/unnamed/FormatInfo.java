// Stand-in for media3 Format as the DRM session manager takes it (compile-only: TaskRunnable kind 11).
package unnamed;

public final class FormatInfo {
}
