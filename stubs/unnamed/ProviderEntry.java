// Stand-in for a coil3 ServiceLoader entry (the bundled network fetcher's registration; Coil's Android AAR needs AndroidX AARs, not served).
package unnamed;

public final class ProviderEntry {
}
