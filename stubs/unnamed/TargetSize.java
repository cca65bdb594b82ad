// Stand-in for coil3.size.Size (Coil's Android AAR needs AndroidX AARs, not served); the orphan decoder code only passes it on, so it holds nothing.
package unnamed;

public final class TargetSize {
}
