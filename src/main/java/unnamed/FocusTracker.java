/*
 * Holds the card row that last got focus.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/** The card row that last received focus (FocusChangeHandler kind 2). */
public final class FocusTracker {
    /**
     * A weak reference, so the row can be collected with its screen; get() can therefore return
     * null.
     */
    public static WeakReference<View> lastFocusedRow = new WeakReference<>(null);
}
