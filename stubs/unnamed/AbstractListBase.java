// Stand-in for kotlin.collections.AbstractMutableList as inlined by ListBuilder.
package unnamed;

import java.util.AbstractList;

public abstract class AbstractListBase extends AbstractList<Object> {
    public abstract void removeAtIndex(int index);

    @Override
    public Object remove(int index) {
        Object old = get(index);
        removeAtIndex(index);
        return old;
    }
}
