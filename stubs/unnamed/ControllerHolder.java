// Stand-in for MediaControllerCompat around the framework MediaController, as MediaButtonReceiver walks it.
package unnamed;

import android.media.session.MediaController;

public final class ControllerHolder {
    public final MediaController controller;

    public ControllerHolder(MediaController controller) {
        this.controller = controller;
    }
}
