// Stand-in for an unidentified inlined library state triple (only StateHolder names it).
package unnamed;

public final class ItemState {
    public final Object first;
    public final Object second;
    public final Object third;

    public ItemState(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
