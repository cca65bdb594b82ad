// Stand-in for coil3.network.NetworkHeaders (Coil not served), named by the orphan NetworkResponse.
package unnamed;

import java.util.List;
import java.util.Map;

public final class ResponseHeaders {
    public final Map<String, List<String>> values;

    public ResponseHeaders(Map<String, List<String>> values) {
        this.values = values;
    }
}
