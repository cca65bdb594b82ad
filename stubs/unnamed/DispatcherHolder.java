// Stand-in for a kotlinx.coroutines.Dispatchers holder under an R8 name: the main-thread dispatcher (the launched blocks touch views).
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherHolder {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getMain();
    public static final CoroutineDispatcher DISPATCHER = dispatcher;

    private DispatcherHolder() {
    }
}
