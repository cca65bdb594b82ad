// Stand-in for coil3.size.Scale (Coil's Android AAR needs AndroidX AARs, not served).
package unnamed;

public enum ScaleMode {
    FILL,
    FIT
}
