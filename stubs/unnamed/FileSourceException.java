// Stand-in for media3's FileDataSource.FileDataSourceException (media3 not served) under its inlined name.
package unnamed;

import java.io.IOException;

/**
 * Extends IOException directly with only a message; media3's extends DataSourceException and
 * carries a reason.
 */
public class FileSourceException extends IOException {
    public FileSourceException(String message) {
        super(message);
    }
}
