// Stand-in for the MediaItemHolder subclass its matches() accepts (compile-only: MediaItemHolder).
package unnamed;

public abstract class SlotItemHolder extends MediaItemHolder {
    public SlotItemHolder(int index, SlotContainer parent, int slotIndex) {
        super(index, parent, slotIndex);
    }
}
