// Stand-in for media3 MediaSourceList.MediaSourceHolder (compile-only: TaskRunnable kind 14).
package unnamed;

public final class SourceHolder {
    public MediaTimeline timeline = new MediaTimeline();
}
