// Stand-in for a coil3 ServiceLoader decoder entry (Coil's Android AAR needs AndroidX AARs, not served); none is bundled.
package unnamed;

public final class ExtensionEntry {
}
