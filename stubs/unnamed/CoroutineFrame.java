// Stand-in for kotlin.coroutines.jvm.internal.CoroutineStackFrame under an R8 name.
package unnamed;

public interface CoroutineFrame {
    CoroutineFrame getCallerFrame();
}
