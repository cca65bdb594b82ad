// Stand-in for the inlined okhttp3.Request.Builder (R8-merged class, kind ignored; LicenseHelper's licence call): is the real okhttp3.Request.Builder.
package unnamed;

import okhttp3.Request;

public class RequestBuilder extends Request.Builder {
    public RequestBuilder(byte kind) {
        super();
    }
}
