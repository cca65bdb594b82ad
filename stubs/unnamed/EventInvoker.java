// Stand-in for an R8-merged media3 analytics event lambda (compile-only: TaskRunnable kind 2).
package unnamed;

public final class EventInvoker {

    public EventInvoker(EventTimestamp eventTime, Object value, byte kind) {
    }
}
