// Stand-in for a media3 extractors factory as DelegateFactoryLoader keeps it (compile-only: ParsedSubtitle).
package unnamed;

public final class Cancellable {
}
