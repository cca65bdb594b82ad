// Stand-in for media3 MediaSession.ControllerInfo (compile-only: TaskRunnable kind 26).
package unnamed;

public final class CallerInfo {
}
