/*
 * Holds the suspended state of the collector's collect call: the flow state, the last resume value
 * and the state-machine label. On resume, it stores the value and re-enters collect with itself as
 * the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public FlowState state;
    public Object result;
    public int label;
    public final SuspendingFunction collector;

    public SuspendingContinuation(SuspendingFunction collector, ContinuationImpl completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the collector that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(this);
    }
}
