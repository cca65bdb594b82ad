// Stand-in for an R8-outlined kotlin check(): throws IllegalStateException with the message.
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
