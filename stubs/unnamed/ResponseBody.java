// Stand-in for the inlined okhttp3.ResponseBody (also the body type the orphan Coil NetworkResponse names): wraps okhttp3.ResponseBody.
package unnamed;

import java.io.IOException;

public final class ResponseBody {
    public final okhttp3.ResponseBody content;

    public ResponseBody(okhttp3.ResponseBody content) {
        this.content = content;
    }

    public String string() throws IOException {
        return content.string();
    }
}
