/*
 * Single-method source of a row's current adapter position, returned untyped.
 */
package unnamed;

/** Supplies a row's current adapter position (FocusChangeHandler's channel-list kind). */
public interface PositionProvider {
    Object get();
}
