// Stand-in for an unidentified inlined library state triple (only StateHolder names it); nothing reads its values, so they are not kept.
package unnamed;

public final class ItemState {

    public ItemState(Object first, Object second, Object third) {
    }
}
