// Stand-in for media3 Player.Listener under its R8 name d81, as PlayerEventHandler implements it: the R8-named callbacks, and the real callbacks handed on to them.
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import java.util.List;

public interface d81 extends Player.Listener {
    void B(int v);

    void C(p71 v);

    void D(b81 v);

    void E(o01 v);

    /** onPlaybackStateChanged */
    void F(int playbackState);

    void H(boolean v);

    void J(int v, int w);

    void K(ar v);

    /** onTracksChanged */
    void N(Tracks tracks);

    void O(f81 player, c81 events);

    /** onIsPlayingChanged */
    void Q(boolean isPlaying);

    /** onVideoSizeChanged */
    void a(VideoSize videoSize);

    void b(int v);

    void c(int v);

    /** onPlayerError */
    void d(PlaybackException error);

    void e(int v);

    void f(int v, e81 w, e81 x);

    void g(boolean v);

    void h(zu0 v);

    void i(zu0 v);

    void m(ka v);

    void n(ls1 v, int w);

    void o(PlaybackException error);

    void p(du1 v);

    void r(boolean v);

    void s();

    void t(boolean v);

    void u(List v);

    void v(int v, boolean w);

    /** onPlayWhenReadyChanged, reason first */
    void w(int reason, boolean playWhenReady);

    void x(float v);

    void z(int v, uu0 w);

    @Override
    default void onPlaybackStateChanged(int playbackState) {
        F(playbackState);
    }

    @Override
    default void onTracksChanged(Tracks tracks) {
        N(tracks);
    }

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
        Q(isPlaying);
    }

    @Override
    default void onVideoSizeChanged(VideoSize videoSize) {
        a(videoSize);
    }

    @Override
    default void onPlayerError(PlaybackException error) {
        d(error);
    }

    @Override
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        w(reason, playWhenReady);
    }
}
