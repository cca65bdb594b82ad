// Stand-in for a Coil registry key/fetcher type (compile-only: ParsedSubtitle).
package unnamed;

public final class Info {
}
