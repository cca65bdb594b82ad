// Stand-in for Guava's ForwardingIterator: hands every call on to the wrapped iterator.
package unnamed;

import java.util.Iterator;

public abstract class IteratorBase implements Iterator {
    public final Iterator delegate;

    protected IteratorBase(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
