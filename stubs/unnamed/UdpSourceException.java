// Stand-in for media3's UdpDataSource.UdpDataSourceException (media3 not served) under its inlined name.
package unnamed;

import java.io.IOException;

public class UdpSourceException extends IOException {
    public UdpSourceException(String message) {
        super(message);
    }
}
