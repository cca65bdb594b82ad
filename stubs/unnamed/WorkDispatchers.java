// Stand-in for a kotlinx.coroutines.Dispatchers holder under an R8 name, as the activation screen's licence flow reads it: the main-thread dispatcher (the launched blocks switch to IO themselves).
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class WorkDispatchers {
    public static final CoroutineDispatcher background = Dispatchers.getMain();

    private WorkDispatchers() {
    }
}
