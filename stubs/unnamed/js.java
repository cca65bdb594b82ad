// Stand-in for an R8-outlined kotlin check(): throws IllegalStateException with the message.
package unnamed;

public final class js {
    private js() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
