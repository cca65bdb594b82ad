// Stand-in for the unexpected-message failure of media3 handlers (compile-only: SessionUpdateHandler).
package unnamed;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void unexpected(int what, String message) {
        throw new IllegalStateException(message + what);
    }
}
