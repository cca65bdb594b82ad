// Stand-in for a media3 load result (compile-only: TaskRunnable kind 15).
package unnamed;

public final class LoadResult {
}
