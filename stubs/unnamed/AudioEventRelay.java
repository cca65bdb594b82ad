// Stand-in for the holder of media3 AudioRendererEventListener.EventDispatcher (compile-only: TaskRunnable kind 2/3).
package unnamed;

public final class AudioEventRelay {
    public PlayerComponents owner;
}
