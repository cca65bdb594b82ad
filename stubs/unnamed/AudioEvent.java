// Stand-in for a media3 audio renderer event (compile-only: TaskRunnable kind 3).
package unnamed;

public final class AudioEvent {
}
