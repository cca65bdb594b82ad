/*
 * The success outcome, holding the reply's parsed JSON object.
 */
package unnamed;

import org.json.JSONObject;

public final class ApiSuccess extends ApiResult {
    public final JSONObject json;

    public ApiSuccess(JSONObject json) {
        this.json = json;
    }
}
