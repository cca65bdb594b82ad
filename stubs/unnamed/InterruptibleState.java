// Stand-in for kotlinx.coroutines.ThreadState (package-private there): interrupts the blocked thread when the job is cancelled.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

public final class InterruptibleState implements Function1<Throwable, Unit> {
    /** 0 working, 1 finished, 2 interrupting, 3 interrupted. */
    public volatile int state;
    public static final long STATE_OFFSET;
    public final Thread thread = Thread.currentThread();
    /**
     * Nothing in this class registers it with a job or sets cancelHandle; kotlinx's ThreadState
     * does both in setup.
     */
    public DisposableHandle cancelHandle;

    static {
        try {
            STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(InterruptibleState.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void invalidState(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }

    private boolean swap(int from, int to) {
        return UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, from, to);
    }

    public void clearInterrupt() {
        while (true) {
            int current = state;
            if (current == 0) {
                if (swap(0, 1)) {
                    if (cancelHandle != null) {
                        cancelHandle.dispose();
                    }
                    return;
                }
            } else if (current == 3) {
                Thread.interrupted();
                return;
            } else if (current != 2) {
                invalidState(current);
            }
        }
    }

    @Override
    public Unit invoke(Throwable cause) {
        while (state == 0) {
            if (swap(0, 2)) {
                thread.interrupt();
                state = 3;
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
