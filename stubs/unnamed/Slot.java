// Stand-in for one slot of SlotContainer (compile-only: MediaItemHolder).
package unnamed;

public final class Slot {
}
