// Stand-in for the error callback of media3 StuckPlayerDetector (compile-only: PositionUpdateTracker, ComponentHolder).
package unnamed;

import androidx.media3.common.PlaybackException;

public final class HolderListener {
    public Delegate delegate;

    public interface Delegate {
        void reportError(PlaybackException error);
    }
}
