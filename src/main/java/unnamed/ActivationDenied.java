/*
 * A refused activation, holding only the refusal's message.
 */
package unnamed;

public final class ActivationDenied extends ActivationResult {
    public final String message;

    public ActivationDenied(String message) {
        this.message = message;
    }
}
