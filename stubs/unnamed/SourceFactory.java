// Stand-in for media3 MediaSource.Factory as DelegateFactoryLoader returns it (compile-only: ParsedSubtitle).
package unnamed;

public interface SourceFactory {
}
