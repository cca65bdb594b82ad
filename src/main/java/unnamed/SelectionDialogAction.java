/*
 * Click handler for a selection dialog: it dismisses the dialog every time, then notifies the
 * listener only when the picked option differs from the current one by equals, so picking the
 * current option again does nothing more.
 */
package unnamed;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionDialogAction implements Function1 {
    public final Dialog dialog;
    public final Option current;
    public final SelectionListener onSelected;

    public SelectionDialogAction(Dialog dialog, Option current, SelectionListener onSelected) {
        this.dialog = dialog;
        this.current = current;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke(Object p1) {
        Option p = (Option) p1;
        this.dialog.dismiss();
        if (!p.equals(this.current)) {
            this.onSelected.select(p);
        }
        return Unit.INSTANCE;
    }

}
