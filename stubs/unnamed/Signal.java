// Stand-in for media3 ConditionVariable (compile-only: TaskRunnable kind 1).
package unnamed;

import android.os.ConditionVariable;

public final class Signal extends ConditionVariable {
}
