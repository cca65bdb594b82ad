// Stand-in for androidx.activity.result.contract.ActivityResultContracts (R8-merged, kind 1 = StartActivityForResult).
package unnamed;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;

public final class ResultContract {

    public ResultContract(byte kind) {
    }

    public Intent createIntent(Context context, Object input) {
        return (Intent) input;
    }

    public Object parseResult(int resultCode, Intent data) {
        // This returns the framework Instrumentation.ActivityResult, not the androidx
        // ActivityResult that the real contract returns.
        return new Instrumentation.ActivityResult(resultCode, data);
    }
}
