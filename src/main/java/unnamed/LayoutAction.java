/*
 * A Runnable, meant to be posted after layout, that focuses the first child of a grid.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Depois do layout (kind 1): foco na primeira tecla, se o foco ainda não está no teclado. */
public final class LayoutAction implements Runnable {
    public final ViewGroup grid;
    public final byte kind;

    public LayoutAction(ViewGroup grid, byte kind) {
        this.grid = grid;
        this.kind = kind;
    }

    @Override
    public void run() {
        View first = grid.getChildAt(0);
        // Does nothing when the grid is empty or already holds focus, so focus the user placed on
        // another key is not overridden.
        if (first != null && grid.findFocus() == null) {
            first.requestFocus();
        }
    }
}
