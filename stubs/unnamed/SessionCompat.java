// Stand-in for MediaSessionCompat (compile-only: TaskRunnable kind 27).
package unnamed;

public final class SessionCompat {
    public Object impl;
}
