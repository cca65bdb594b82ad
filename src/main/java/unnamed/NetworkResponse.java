/*
 * Immutable record of one HTTP response: status, request and response times in milliseconds,
 * headers, an optional body and a delegate object. equals compares all six fields in that order,
 * using ViewRequired.equal for the object fields. hashCode folds the same fields together with
 * multiplier 31.
 */
package unnamed;

import coil3.network.NetworkHeaders;

public final class NetworkResponse {


    public final int statusCode;
    public final long requestMillis;
    public final long responseMillis;
    public final NetworkHeaders headers;
    /**
     * May be null; hashCode then counts it as 0.
     */
    public final ResponseBody body;
    public final Object delegate;

    public NetworkResponse(int code, long requestedAtMillis, long respondedAtMillis, NetworkHeaders headers, ResponseBody body, Object delegate) {
        statusCode = code;
        requestMillis = requestedAtMillis;
        responseMillis = respondedAtMillis;
        this.headers = headers;
        this.body = body;
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NetworkResponse)) {
            return false;
        } else {
            NetworkResponse that = (NetworkResponse)other;
            if (this.statusCode != that.statusCode) {
                return false;
            } else if (this.requestMillis != that.requestMillis) {
                return false;
            } else if (this.responseMillis != that.responseMillis) {
                return false;
            } else if (!ViewRequired.equal(this.headers, that.headers)) {
                return false;
            } else if (!ViewRequired.equal(this.body, that.body)) {
                return false;
            } else {
                return ViewRequired.equal(this.delegate, that.delegate);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.statusCode * 31;
        long requested = this.requestMillis;
        long responded = this.responseMillis;
        // Each long is folded to an int by XOR of its high and low 32 bits. Headers contribute
        // through their values, so headers must not be null here. For example, status 200 starts
        // the sum at 6200 before the times are added.
        result = (this.headers.values.hashCode() + ((result + (int)(requested ^ requested >>> 32)) * 31 + (int)(responded ^ responded >>> 32)) * 31) * 31;
        ResponseBody responseBody = this.body;
        // The body contributes through its content rather than its own hashCode.
        result += responseBody != null ? responseBody.content.hashCode() : 0;
        result *= 31;
        Object delegateObject = this.delegate;
        return result + (delegateObject != null ? delegateObject.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NetworkResponse(code=" + this.statusCode + ", requestMillis=" + this.requestMillis + ", responseMillis=" + this.responseMillis + ", headers=" + this.headers + ", body=" + this.body + ", delegate=" + this.delegate + ')';
    }
}
