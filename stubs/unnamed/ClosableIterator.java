// Stand-in for kotlin.jvm.internal.markers.KMappedMarker (on a read-only iterator) under its inlined name.
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ClosableIterator extends KMappedMarker {
}
