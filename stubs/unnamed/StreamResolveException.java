// Stand-in for media3's DataSourceException (media3 not served) under its inlined name.
package unnamed;

import java.io.IOException;

public class StreamResolveException extends IOException {
    public StreamResolveException(String message) {
        super(message);
    }
}
