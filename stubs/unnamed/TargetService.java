// Stand-in for the coil3 type a fetcher factory serves (coil3 not served).
package unnamed;

public final class TargetService {
}
