// Stand-in for a Coil registry component type (compile-only: ParsedSubtitle).
package unnamed;

public final class CueSource {
}
