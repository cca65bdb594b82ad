// Stand-in for coil3.size.Precision (coil not served).
package unnamed;

public enum Precision {
    EXACT,
    INEXACT
}
