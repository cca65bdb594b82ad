// Stand-in for media3 CueGroup (compile-only: TaskRunnable kind 27).
package unnamed;

public final class CueSet {
    public static final CueSet EMPTY = new CueSet();
}
