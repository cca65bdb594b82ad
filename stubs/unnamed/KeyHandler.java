// Stand-in for androidx.core's key-handling callback (AAR not served): handles a key event, true when consumed.
package unnamed;

import android.view.KeyEvent;

public interface KeyHandler {
    boolean handleKey(KeyEvent event);
}
