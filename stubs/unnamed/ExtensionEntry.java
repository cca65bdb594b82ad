// Stand-in for a coil3 ServiceLoader decoder entry (coil3 not served); none is bundled.
package unnamed;

public final class ExtensionEntry {
}
