/*
 * Adapts a KeyHandler to the KeyEventListener interface, returning whatever the handler reports
 * for each event.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventListener {
    public final KeyHandler handler;

    public KeyEventForwarder(KeyHandler keyHandler) {
        this.handler = keyHandler;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return this.handler.handleKey(event);
    }
}
