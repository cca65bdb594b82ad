// Stand-in for the callback of the inlined selection dialog (SelectionDialogAction): receives the option picked.
package unnamed;

public interface SelectionListener {
    void select(Option option);
}
