/*
 * Reports whether something is enabled and can return a snapshot of its state.
 */
package unnamed;

public interface Snapshotable {
    boolean isEnabled();

    StateSnapshot getSnapshot();
}
