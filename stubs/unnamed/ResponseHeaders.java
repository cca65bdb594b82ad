// Stand-in for coil3.network.NetworkHeaders (Coil's Android AAR needs AndroidX AARs, not served), named by the orphan NetworkResponse.
package unnamed;

import java.util.List;
import java.util.Map;

public final class ResponseHeaders {
    public Map<String, List<String>> values;
}
