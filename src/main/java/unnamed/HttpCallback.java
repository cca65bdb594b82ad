/*
 * A callback pair for one HTTP call: one method receives the IOException on failure, and the other
 * receives the response on success.
 */
package unnamed;

import java.io.IOException;

public interface HttpCallback {
    void onFailure(HttpCall call, IOException exception);

    void onSuccess(HttpCall call, HttpResponse response);
}
