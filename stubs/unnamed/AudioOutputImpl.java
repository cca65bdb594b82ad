// Stand-in for media3 DefaultAudioSink (compile-only: TaskRunnable kind 5).
package unnamed;

public final class AudioOutputImpl {
    public CapabilitiesWatcher capabilitiesWatcher;
}
