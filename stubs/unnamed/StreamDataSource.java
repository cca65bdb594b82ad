// Stand-in for androidx.media3.datasource.DataSource (media3 not served) under its inlined name.
package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Methods declare chosen IOException subclasses, unlike media3's DataSource, which declares plain
 * IOException.
 */
public interface StreamDataSource {
    void addTransferListener(TransferObserver transferListener);

    long open(StreamSpec dataSpec) throws UnsupportedEncodingException, StreamResolveException, SourceOpenException;

    int read(byte[] buffer, int offset, int length) throws HttpSourceException, AssetSourceException, ContentSourceException, FileSourceException, UdpSourceException, RawResourceSourceException;

    Uri getUri();

    Map getResponseHeaders();

    void close() throws HttpSourceException, AssetSourceException, ContentSourceException, FileSourceException, RawResourceSourceException;
}
