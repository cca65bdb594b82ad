/*
 * One listener class for both dialog buttons, told apart by kind: 0 answers true and any other
 * value answers false.
 */
package unnamed;

import android.content.DialogInterface;

/** The pairing dialog's buttons: kind 0 Permitir, kind 1 Recusar. */
public final class ApprovalButtonListener implements DialogInterface.OnClickListener {
    public final ApprovalCallback callback;
    public final byte kind;

    public ApprovalButtonListener(ApprovalCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // complete counts only the first answer, so a click after a cancel or an earlier answer
        // changes nothing.
        callback.complete(kind == 0);
    }
}
