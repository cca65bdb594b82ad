// Stand-in for a kotlinx Flow collector whose suspend collect takes the continuation last.
package unnamed;

public interface SuspendingFunction {
    Object collect(Object continuation);
}
