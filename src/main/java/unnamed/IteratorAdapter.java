/*
 * Passes the iterator to IteratorBase's constructor and adds no behaviour of its own.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorAdapter extends IteratorBase {

    public IteratorAdapter(Iterator iterator) {
        super(iterator);
    }
}
