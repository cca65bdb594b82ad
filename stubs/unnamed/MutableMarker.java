// Stand-in for kotlin.jvm.internal.markers.KMutableListIterator (a marker).
package unnamed;

public interface MutableMarker {
}
