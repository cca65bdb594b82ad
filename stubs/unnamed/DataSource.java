// Stand-in for coil3.decode.DataSource (Coil's Android AAR needs AndroidX AARs, not served): where an image came from.
package unnamed;

public enum DataSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
