// Stand-in for the inlined media3 holder whose owner ProgressUpdateTask (kind other than 0) reads.
package unnamed;

public final class ComponentOwner {
    public Object owner;
}
