// Stand-in for media3 DataSourceException (compile-only: MediaException).
package unnamed;

import java.io.IOException;

public class MediaBaseException extends IOException {

    /**
     * The reason is dropped; media3's DataSourceException keeps it in a reason field.
     */
    public MediaBaseException(Exception cause, int reason) {
        super(cause);
    }

    public MediaBaseException(String message, Exception cause, int reason) {
        super(message, cause);
    }
}
