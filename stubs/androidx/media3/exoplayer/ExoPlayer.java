// Stand-in for androidx.media3.exoplayer.ExoPlayer (media3 not served): Builder(Context).build() gives unnamed.PlayerEngine.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.Effect;
import androidx.media3.common.Format;
import androidx.media3.common.Player;

import java.util.List;

import unnamed.PlayerEngine;

public interface ExoPlayer extends Player {

    Format getVideoFormat();

    void setVideoEffects(List<Effect> videoEffects);

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new PlayerEngine(context);
        }
    }
}
