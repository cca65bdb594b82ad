// Stand-in for kotlin.jvm.internal.markers.KMappedMarker under its inlined name.
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface CollectionMarker extends KMappedMarker {
}
