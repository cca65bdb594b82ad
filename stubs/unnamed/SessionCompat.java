// Stand-in for MediaSessionCompat (compile-only: TaskRunnable kind 27).
package unnamed;

public final class SessionCompat {
    public final Object impl;

    public SessionCompat(Object impl) {
        this.impl = impl;
    }
}
