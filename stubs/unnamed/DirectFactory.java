// Stand-in for an R8-merged media3 supplier of a MediaSource.Factory built with no arguments (compile-only: ParsedSubtitle).
package unnamed;

public final class DirectFactory implements SourceFactory {

    public DirectFactory(Class factoryClass, byte kind) {
    }
}
