/*
 * A list iterator over either a whole array-backed list (kind 1) or a sub-list view at an offset
 * into a shared array (kind 0), and every method switches on kind. It takes a snapshot of a
 * modification count when built and compares it before each read or write, throwing
 * ConcurrentModificationException if the list changed. Its own add and remove refresh that
 * snapshot afterwards. cursor is the index next() will read. lastReturned is the index last
 * returned by next() or previous(), or -1 when remove and set are not allowed.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMutableListIterator;

public final class CollectionListIterator implements ListIterator, KMutableListIterator {
    public final AbstractListBase owner;
    /**
     * 1 selects the whole-list branch and 0 the sub-list branch; it is fixed by the constructor
     * used.
     */
    public final byte kind;
    /**
     * Set to -1 on construction and after remove or add, so remove or set throws
     * IllegalStateException until next() or previous() runs again.
     */
    public int lastReturned;
    public int cursor;
    /**
     * Snapshot compared by the two check methods; only this iterator's own add and remove update
     * it.
     */
    public int expectedModCount;

    public CollectionListIterator(BackingList owner, int cursor) {
        this.kind = 1;
        this.owner = owner;
        this.cursor = cursor;
        this.lastReturned = -1;
        this.expectedModCount = BackingList.modCount(owner);
    }

    public CollectionListIterator(BackingSubList owner, int cursor) {
        this.kind = 0;
        this.owner = owner;
        this.cursor = cursor;
        this.lastReturned = -1;
        this.expectedModCount = BackingSubList.modCount(owner);
    }

    public void checkSubListModCount() {
        // For a sub-list, the check reads the count of the root list, so a change made through any
        // view of that root is detected.
        if (BackingList.modCount(((BackingSubList) this.owner).root) != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void checkListModCount() {
        if (BackingList.modCount((BackingList) this.owner) != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasPrevious() {
        switch (this.kind) {
            case 0:
                return this.cursor > 0;
            default:
                return this.cursor > 0;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                checkSubListModCount();
                int index = this.cursor;
                BackingSubList subList = (BackingSubList) this.owner;
                // The bound is the sub-list's length, not the array size. Elements are read at
                // offset plus index in the shared array, so offset 5 and index 2 read array[7].
                if (index < subList.length) {
                    this.cursor = index + 1;
                    this.lastReturned = index;
                    return subList.array[subList.offset + index];
                }
                throw new NoSuchElementException();
            default:
                checkListModCount();
                int listIndex = this.cursor;
                BackingList list = (BackingList) this.owner;
                // Reads the list's backing array directly, bounded by size rather than the array's
                // capacity.
                if (listIndex < list.size) {
                    this.cursor = listIndex + 1;
                    this.lastReturned = listIndex;
                    return list.array[listIndex];
                }
                throw new NoSuchElementException();
        }
    }

    @Override
    public final boolean hasNext() {
        byte kind = this.kind;
        AbstractListBase owner = this.owner;
        switch (kind) {
            case 0:
                return this.cursor < ((BackingSubList) owner).length;
            default:
                return this.cursor < ((BackingList) owner).size;
        }
    }

    @Override
    public final int nextIndex() {
        switch (this.kind) {
            case 0:
                return this.cursor;
            default:
                return this.cursor;
        }
    }

    @Override
    public final int previousIndex() {
        switch (this.kind) {
            case 0:
                return this.cursor - 1;
            default:
                return this.cursor - 1;
        }
    }

    @Override
    public final Object previous() {
        switch (this.kind) {
            case 0:
                checkSubListModCount();
                int index = this.cursor;
                if (index > 0) {
                    // The cursor moves back before the read, so next() followed by previous()
                    // returns the same element twice.
                    this.cursor = index - 1;
                    this.lastReturned = index - 1;
                    BackingSubList subList = (BackingSubList) this.owner;
                    return subList.array[subList.offset + this.cursor];
                }
                throw new NoSuchElementException();
            default:
                checkListModCount();
                int listIndex = this.cursor;
                if (listIndex > 0) {
                    this.cursor = listIndex - 1;
                    this.lastReturned = listIndex - 1;
                    return ((BackingList) this.owner).array[this.cursor];
                }
                throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        byte kind = this.kind;
        AbstractListBase owner = this.owner;
        switch (kind) {
            case 0:
                BackingSubList subList = (BackingSubList) owner;
                checkSubListModCount();
                if (this.lastReturned != -1) {
                    subList.removeAtIndex(this.lastReturned);
                    // Elements after the removed one shift left, so the cursor moves to the
                    // removed index. If next() returned index 2 (cursor 3), the cursor becomes 2
                    // and the following next() yields the element that was at 3. After previous(),
                    // the cursor already equals lastReturned.
                    this.cursor = this.lastReturned;
                    this.lastReturned = -1;
                    // Refreshes the snapshot so this iterator's own removal does not trigger
                    // ConcurrentModificationException on its next call.
                    this.expectedModCount = BackingSubList.modCount(subList);
                    return;
                }
                // A second remove() in a row ends here, because the first one reset lastReturned
                // to -1.
                throw new IllegalStateException("Call next() or previous() before removing element from the iterator.");
            default:
                BackingList list = (BackingList) owner;
                checkListModCount();
                if (this.lastReturned != -1) {
                    list.removeAtIndex(this.lastReturned);
                    this.cursor = this.lastReturned;
                    this.lastReturned = -1;
                    this.expectedModCount = BackingList.modCount(list);
                    return;
                }
                throw new IllegalStateException("Call next() or previous() before removing element from the iterator.");
        }
    }

    @Override
    public final void set(Object obj) {
        byte kind = this.kind;
        AbstractListBase owner = this.owner;
        switch (kind) {
            case 0:
                checkSubListModCount();
                // set leaves lastReturned and the snapshot unchanged, so it can replace the same
                // element again.
                if (this.lastReturned != -1) {
                    ((BackingSubList) owner).set(this.lastReturned, obj);
                    return;
                }
                throw new IllegalStateException("Call next() or previous() before replacing element from the iterator.");
            default:
                checkListModCount();
                if (this.lastReturned != -1) {
                    ((BackingList) owner).set(this.lastReturned, obj);
                    return;
                }
                throw new IllegalStateException("Call next() or previous() before replacing element from the iterator.");
        }
    }

    @Override
    public final void add(Object obj) {
        byte kind = this.kind;
        AbstractListBase owner = this.owner;
        switch (kind) {
            case 0:
                checkSubListModCount();
                BackingSubList subList = (BackingSubList) owner;
                int index = this.cursor;
                this.cursor = index + 1;
                // The new element goes at the old cursor and the cursor steps past it. With cursor
                // 2, the element is inserted at 2 and the cursor becomes 3, so next() is
                // unaffected and previous() returns the new element.
                subList.add(index, obj);
                // Clears lastReturned so remove or set right after add throws until next() or
                // previous() runs again.
                this.lastReturned = -1;
                this.expectedModCount = BackingSubList.modCount(subList);
                return;
            default:
                checkListModCount();
                BackingList list = (BackingList) owner;
                int listIndex = this.cursor;
                this.cursor = listIndex + 1;
                list.add(listIndex, obj);
                this.lastReturned = -1;
                this.expectedModCount = BackingList.modCount(list);
                return;
        }
    }
}
