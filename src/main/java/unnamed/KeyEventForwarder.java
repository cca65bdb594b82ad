package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventListener {
    public final KeyHandler handler;

    public KeyEventForwarder(KeyHandler param1) {
        this.handler = param1;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent param1) {
        // The handler's result is returned unchanged to the dispatcher.
        return this.handler.handleKey(param1);
    }
}
