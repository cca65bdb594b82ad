// Stand-in for the R8-merged holder class that SecondaryDialogBase extends (no members left: its launch$default and log2 outlines are called as BuildersKt.launch and Integer.numberOfTrailingZeros).
package unnamed;

public class SecondaryDialogHolder {
}
