/*
 * The no-usable-reply outcome, holding only a message.
 */
package unnamed;

public final class ApiFailure extends ApiResult {
    public final String message;

    public ApiFailure(String message) {
        this.message = message;
    }
}
