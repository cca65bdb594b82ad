// Stand-in for a media3 scheduler of keyed entries (compile-only: TaskRunnable kind 16).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class EntryScheduler {
    public final Map entries = new HashMap();
    public boolean started;
    public Object pending;

    public abstract void schedule(long delayUs);
}
