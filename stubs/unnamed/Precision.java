// Stand-in for coil3.size.Precision (Coil's Android AAR needs AndroidX AARs, not served).
package unnamed;

public enum Precision {
    EXACT,
    INEXACT
}
