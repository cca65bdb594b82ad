// Stand-in for media3's AssetDataSource.AssetDataSourceException (media3 not served) under its inlined name.
package unnamed;

import java.io.IOException;

public class AssetSourceException extends IOException {
    public AssetSourceException(String message) {
        super(message);
    }
}
