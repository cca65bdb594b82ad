// Stand-in for the slot array MediaItemHolder indexes (compile-only: MediaItemHolder).
package unnamed;

public final class SlotContainer {
    public Slot[] slots;
}
