// Stand-in for StreamResolver's Kotlin companion object, read only to initialise the class.
package unnamed;

public final class ResolverState {
}
