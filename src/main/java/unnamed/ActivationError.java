/*
 * The soft-failure outcome, holding only a message describing what went wrong.
 */
package unnamed;

public final class ActivationError extends ActivationResult {
    public final String message;

    public ActivationError(String message) {
        this.message = message;
    }
}
