/*
 * A Runnable that gives focus to a view when it runs, so the request can be posted for later.
 */
package unnamed;

import android.view.View;

/** Pedido de foco adiado (kind 7). */
public final class FocusRunnable implements Runnable {
    public final View view;
    public final byte kind;

    public FocusRunnable(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
