// Stand-in for androidx.media3.effect.SingleInputVideoGraph (media3 not served): only its Factory constructor, which the upscaling check looks up.
package androidx.media3.effect;

import unnamed.FrameProcessorFactory;

public final class SingleInputVideoGraph {
    private SingleInputVideoGraph() {
    }

    public static final class Factory {
        /**
         * The frame processor factory is ignored.
         */
        public Factory(FrameProcessorFactory videoFrameProcessorFactory) {
        }
    }
}
