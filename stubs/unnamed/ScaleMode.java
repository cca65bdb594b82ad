// Stand-in for coil3.size.Scale (coil not served).
package unnamed;

public enum ScaleMode {
    FILL,
    FIT
}
