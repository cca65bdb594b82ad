// Stand-in for the block of kotlinx.coroutines.runInterruptible (a kotlin Function0) under its inlined name.
package unnamed;

public interface BlockingCall {
    Object call();
}
