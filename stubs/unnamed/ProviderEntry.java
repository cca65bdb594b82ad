// Stand-in for a coil3 ServiceLoader entry (the bundled network fetcher's registration; coil3 not served).
package unnamed;

public final class ProviderEntry {
}
