/*
 * A zero-argument function tied to one activity, where the kind byte picks the action: kind 0
 * reports the activity as fully drawn and returns null, and every other kind returns
 * SharedUtils.createFor applied to that activity.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ActivitySupplier implements Function0 {
    public final byte kind;
    public final BaseActivity activity;

    public ActivitySupplier(BaseActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        BaseActivity host = this.activity;
        switch (this.kind) {
            case 0:
                host.reportFullyDrawn();
                break;
            default:
                return SharedUtils.createFor(host);
        }
        return null;
    }
}
