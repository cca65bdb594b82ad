// Stand-in for the media3 video output that reports size changes (compile-only: TaskRunnable kind 13).
package unnamed;

import androidx.media3.common.VideoSize;

public final class VideoOutput {
    public SizeListener sizeListener;

    public interface SizeListener {
        void onSizeChanged(VideoSize size);
    }
}
