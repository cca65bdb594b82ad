// Stand-in for the slot array MediaItemHolder indexes (compile-only: MediaItemHolder).
package unnamed;

public final class SlotContainer {
    public final Slot[] slots;

    public SlotContainer(Slot[] slots) {
        this.slots = slots;
    }
}
