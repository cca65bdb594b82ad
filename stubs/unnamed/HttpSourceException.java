// Stand-in for media3's HttpDataSource.HttpDataSourceException (media3 not served) under its inlined name.
package unnamed;

import java.io.IOException;

/**
 * Only a message is kept; media3's HttpDataSourceException also carries its DataSpec and a type.
 */
public class HttpSourceException extends IOException {
    public HttpSourceException(String message) {
        super(message);
    }
}
