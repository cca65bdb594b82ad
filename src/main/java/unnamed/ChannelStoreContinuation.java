/*
 * Holds the suspended state of ChannelStore.receive between resumptions. On resume it stores the
 * result and sets the sign bit of state, which marks the call as a resumption. It then calls
 * receive again, passing itself so that receive can continue where it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStoreContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public StoreEntry frame;
    public final ChannelStore owner;

    public ChannelStoreContinuation(ChannelStore chan, ContinuationImpl continuation) {
        super(continuation);
        owner = chan;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.receive(null, null, null, this);
    }
}
