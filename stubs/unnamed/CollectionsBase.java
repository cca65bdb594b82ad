// Stand-in for kotlin.collections' facade superclass of CollectionsKt (no members).
package unnamed;

public abstract class CollectionsBase {
}
