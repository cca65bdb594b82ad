/*
 * Walks every value stored under every key of MultiValueMap's map. It moves to the next entry when
 * the current value collection runs out. With kind 0 it returns bare values; with any other kind
 * it returns key-value pairs. remove deletes the last value returned and drops the entry once its
 * collection is empty.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class FlatteningMapIterator implements Iterator {

    public final byte kind;
    public final MultiValueMap owner;
    public final Iterator entries;
    public Object currentKey;
    public Collection currentValues;
    public Iterator valueIterator;

    public FlatteningMapIterator(MultiValueMap owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.entries = owner.map.entrySet().iterator();
        this.currentKey = null;
        this.currentValues = null;
        // Starting with an empty iterator makes the first next() load the first map entry.
        this.valueIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        return entries.hasNext() || valueIterator.hasNext();
    }

    @Override public final Object next() {
        if (!valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            currentKey = entry.getKey();
            valueIterator = (currentValues = (Collection) entry.getValue()).iterator();
        }
        Object k = currentKey;
        Object v = valueIterator.next();
        switch (kind) {
            case 0:
                return v;
            default:
                return new MapEntryPair(k, v);
        }
    }

    @Override
    public final void remove() {
        // Must follow a next(). The entry is dropped through the entry iterator, which keeps the
        // map consistent during iteration. The owner's size falls by one for each value removed.
        valueIterator.remove();
        Collection values = currentValues;
        Objects.requireNonNull(values);
        if (values.isEmpty()) {
            entries.remove();
        }
        owner.size--;
    }
}
