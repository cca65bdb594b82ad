// Stand-in for media3's ContentDataSource.ContentDataSourceException (media3 not served) under its inlined name.
package unnamed;

import java.io.IOException;

public class ContentSourceException extends IOException {
    public ContentSourceException(String message) {
        super(message);
    }
}
