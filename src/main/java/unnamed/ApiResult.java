/*
 * A stateless base; the package-private constructor keeps its subclasses in this package.
 */
package unnamed;

/** The licence server's reply: ApiSuccess (2xx JSON), ApiError (HTTP error) or ApiFailure (no usable reply). */
public abstract class ApiResult {
    ApiResult() {
    }
}
