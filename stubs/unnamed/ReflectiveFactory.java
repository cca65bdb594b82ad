// Stand-in for an R8-merged media3 supplier of a MediaSource.Factory built with the data source factory (compile-only: ParsedSubtitle).
package unnamed;

public final class ReflectiveFactory implements SourceFactory {
    public final Object factoryClass;
    public final FactoryConfig config;
    public final byte kind;

    public ReflectiveFactory(Object factoryClass, FactoryConfig config, byte kind) {
        this.factoryClass = factoryClass;
        this.config = config;
        this.kind = kind;
    }
}
