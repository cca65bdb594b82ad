// Stand-in for androidx.media3.exoplayer.ExoPlayer (media3 not served): Builder(Context).build() gives unnamed.PlayerEngine.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.Format;
import androidx.media3.common.Player;

import unnamed.PlayerEngine;

public interface ExoPlayer extends Player {

    Format getVideoFormat();

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            // Every call builds a new player, while media3 allows build only once.
            return new PlayerEngine(context);
        }
    }
}
