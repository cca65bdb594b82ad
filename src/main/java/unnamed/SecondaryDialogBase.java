/*
 * Abstract type that adds no members to SecondaryDialogHolder and is used only through its
 * subclasses.
 */
package unnamed;

public abstract class SecondaryDialogBase extends SecondaryDialogHolder {
}
