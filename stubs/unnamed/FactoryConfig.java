// Stand-in for media3 DataSource.Factory (compile-only: ParsedSubtitle).
package unnamed;

public final class FactoryConfig {
}
