/*
 * Single-method supplier; get returns Object, so callers must cast it.
 */
package unnamed;

/** Supplies the views the stage moves and scales (a Collection of View). */
public interface ViewsProvider {
    Object get();
}
