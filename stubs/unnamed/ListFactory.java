// Stand-in for Guava ImmutableList's shared empty iterator (compile-only: Ac3Extractor).
package unnamed;

public final class ListFactory {
    public static final ListFactoryIterator EMPTY_ITERATOR = new ListFactoryIterator();

    private ListFactory() {
    }
}
