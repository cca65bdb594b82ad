// Stand-in for media3 DefaultAudioSink.OnRoutingChangedListenerApi24 (compile-only: TaskRunnable kind 4/5).
package unnamed;

public final class RoutingObserver {
    public final Object handler;
    public final Object track;
    public final Object outputRef;

    public RoutingObserver(Object handler, Object track, Object outputRef) {
        this.handler = handler;
        this.track = track;
        this.outputRef = outputRef;
    }
}
