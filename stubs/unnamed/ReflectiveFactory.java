// Stand-in for an R8-merged media3 supplier of a MediaSource.Factory built with the data source factory (compile-only: ParsedSubtitle).
package unnamed;

public final class ReflectiveFactory implements SourceFactory {

    public ReflectiveFactory(Object factoryClass, FactoryConfig config, byte kind) {
    }
}
