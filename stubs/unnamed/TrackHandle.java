// Stand-in for media3 AudioTrack as DefaultAudioSink holds it (compile-only: TaskRunnable kind 5).
package unnamed;

public final class TrackHandle {
}
