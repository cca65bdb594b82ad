/*
 * Turns a cancelled pairing dialog into a false answer on the shared callback; if a button has
 * already answered, the call has no effect.
 */
package unnamed;

import android.content.DialogInterface;

/** Back on the pairing dialog refuses. */
public final class ApprovalCancelListener implements DialogInterface.OnCancelListener {
    public final ApprovalCallback callback;
    public final byte kind;

    public ApprovalCancelListener(ApprovalCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.complete(Boolean.FALSE);
    }
}
