// Stand-in for the media3 audio listener set of ExoPlayerImpl (compile-only: TaskRunnable kind 3). No audio listeners exist in the stand-in.
package unnamed;

public class AudioHub {
    public void dispatch(AudioEvent event) {
    }
}
