// Stand-in for a media3 loader callback (compile-only: TaskRunnable kind 15).
package unnamed;

public interface LoadTarget {
    void onLoaded(LoadResult result);
}
