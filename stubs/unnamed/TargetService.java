// Stand-in for the coil3 type a fetcher factory serves (Coil's Android AAR needs AndroidX AARs, not served).
package unnamed;

public final class TargetService {
}
