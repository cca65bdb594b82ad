// Stand-in for Guava ImmutableMap as media3 AudioCapabilities keeps its defaults (compile-only: TaskRunnable kind 5).
package unnamed;

public final class ConstantMap {
}
