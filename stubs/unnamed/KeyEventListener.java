// Stand-in for androidx.core.view.KeyEventDispatcher.Component (AAR not served): something key events are dispatched to.
package unnamed;

import android.view.KeyEvent;

public interface KeyEventListener {
    boolean dispatchKeyEvent(KeyEvent event);
}
