// Stand-in for the listener type of an unidentified inlined library (RectCache.onAdded/onRemoved).
package unnamed;

public interface RectListener {
}
