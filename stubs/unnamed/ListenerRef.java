// Stand-in for a media3 weak listener reference (compile-only: TaskRunnable kind 13).
package unnamed;

public final class ListenerRef {
    public Object target;
}
