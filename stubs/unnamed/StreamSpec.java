// Stand-in for androidx.media3.datasource.DataSpec (media3 not served) under its inlined name: the fields RedirectingDataSource copies.
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class StreamSpec {
    public final Uri uri;
    public final long uriPositionOffset;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map httpRequestHeaders;
    public final long position;
    public final long length;
    public final String key;

    /**
     * Unlike media3's DataSpec, this constructor checks no ranges, so a negative position or zero
     * length is kept as given.
     */
    public StreamSpec(Uri uri, long uriPositionOffset, int httpMethod, byte[] httpBody, Map httpRequestHeaders, long position, long length, String key) {
        this.uri = uri;
        this.uriPositionOffset = uriPositionOffset;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = httpRequestHeaders;
        this.position = position;
        this.length = length;
        this.key = key;
    }
}
