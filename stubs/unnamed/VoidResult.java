// Stand-in for kotlin.Unit as named by R8-merged code that declares locals of that type.
package unnamed;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
