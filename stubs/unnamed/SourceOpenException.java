// Stand-in for media3's HttpDataSource.InvalidResponseCodeException (media3 not served) under its inlined name.
package unnamed;

import java.io.IOException;

public class SourceOpenException extends IOException {
    public SourceOpenException(String message) {
        super(message);
    }
}
