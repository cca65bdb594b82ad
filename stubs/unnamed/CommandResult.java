// Stand-in for media3 SessionResult (compile-only: TaskRunnable kind 28).
package unnamed;

import android.os.Bundle;

public final class CommandResult {
    public final int resultCode;
    public final Bundle extras;

    public CommandResult(int resultCode) {
        this.resultCode = resultCode;
        this.extras = Bundle.EMPTY;
    }
}
