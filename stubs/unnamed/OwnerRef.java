// Stand-in for a media3 reference to the HLS playlist owner (compile-only: TaskRunnable kind 17).
package unnamed;

public final class OwnerRef {
    public Object owner;
}
