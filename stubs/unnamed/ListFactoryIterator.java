// Stand-in for the empty iterator of Guava ImmutableList (compile-only: Ac3Extractor).
package unnamed;

public final class ListFactoryIterator {
}
