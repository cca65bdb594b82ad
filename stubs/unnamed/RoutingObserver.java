// Stand-in for media3 DefaultAudioSink.OnRoutingChangedListenerApi24 (compile-only: TaskRunnable kind 4/5).
package unnamed;

public final class RoutingObserver {
    public Object handler;
    public Object track;
    public Object outputRef;
}
