/*
 * Caches parent.slots[slotIndex] at construction alongside the two indices and the parent;
 * subclasses report a kind through getKind.
 */
package unnamed;

public abstract class MediaItemHolder {
   public final SlotContainer parent;

   public final Slot slot;

   public final int slotIndex;
   public final int index;

   public MediaItemHolder(int index, SlotContainer parent, int slotIndex) {
      this.index = index;
      this.parent = parent;
      this.slotIndex = slotIndex;
      // The array is read once here, so an out-of-range slotIndex fails during construction.
      this.slot = parent.slots[slotIndex];
   }

   public abstract int getKind();

   public boolean matches(MediaItemHolder other) {
      // The cast rejects holders of any other type with a ClassCastException.
      SlotItemHolder otherMediaHolder = (SlotItemHolder) other;
      return false;
   }
}
