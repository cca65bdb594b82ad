/*
 * Wraps one AtomicReference, initially an ItemState built from three nulls.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder {
    public final AtomicReference state = new AtomicReference(new ItemState(null, null, null));
}
