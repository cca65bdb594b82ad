/*
 * Drives a second picture with its own lazily built ExoPlayer. play loads a channel's first source
 * and arms a 12-second timer that shows the unavailable message unless something removes it first.
 * The player listener reports back through this instance, and DecoderFallback rebuilds the player
 * for the same channel. release drops the timer and frees the player when the view goes away.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.gartatec.tv.R;

/** The second picture of the live screen (multi-view), driven by PlayerEventHandler kind 2. */
public final class SecondScreenPlayer {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TextView status;
    public final PlayerView view;
    public final Runnable loadTimeout = this::showFailure;
    public final DecoderFallback decoderFallback = new DecoderFallback();
    public ExoPlayer player;
    public Object current;
    public boolean started;
    /**
     * retryCount carries over only on retry plays; a new item resets it to zero.
     */
    public int retryCount, decoderErrorCount;
    /**
     * Applied to a player only when play builds it.
     */
    public float volume;

    public SecondScreenPlayer(Context context, PlayerView view, TextView status) {
        this.context = context;
        this.view = view;
        this.status = status;
    }

    /** Plays the channel's first source; {@code retry} keeps the retry count of the same item. */
    public void play(Object item, boolean retry) {
        // Removes the previous item's timeout so it cannot fail the new one.
        handler.removeCallbacks(loadTimeout);
        if (!retry) {
            retryCount = 0;
        }
        current = item;
        started = false;
        status.setVisibility(View.GONE);
        // One player is reused across items; a new one is built only on first use, or after
        // release or a decoder fallback sets it to null.
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
            player.addListener(new PlayerEventHandler(this, (byte) 2));
            player.setVolume(volume);
            view.setPlayer(player);
        }
        // item must be a ChannelEntry with at least one source; only the first source is tried.
        player.setMediaItem(MediaItem.fromUri(((ChannelEntry) item).sources.get(0).url));
        player.prepare();
        player.setPlayWhenReady(true);
        handler.postDelayed(loadTimeout, 12000L);
    }

    public void showFailure() {
        handler.removeCallbacks(loadTimeout);
        if (player != null) {
            // Stops rather than releases, so the next play reuses this player.
            player.stop();
        }
        status.setText(context.getString(R.string.canal_indisponivel, ((ChannelEntry) current).name));
        status.setVisibility(View.VISIBLE);
    }

    public void release() {
        // A null token removes every pending callback, the load timeout included.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        view.setPlayer(null);
    }

    /** After decoder errors on a started picture: a new player, then the same channel again. */
    public final class DecoderFallback {
        public void trigger() {
            if (player != null) {
                player.release();
                player = null;
            }
            // player is null at this point, so play builds a new one, and retry true keeps the
            // retry count.
            play(current, true);
        }
    }
}
