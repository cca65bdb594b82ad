// Stand-in for a media3 component that handles broadcasts on its executor (compile-only: MediaButtonReceiver).
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHost {
    public Executor executor;
}
