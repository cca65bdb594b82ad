// Stand-in for media3's RawResourceDataSource.RawResourceDataSourceException (media3 not served) under its inlined name.
package unnamed;

import java.io.IOException;

public class RawResourceSourceException extends IOException {
    public RawResourceSourceException(String message) {
        super(message);
    }
}
