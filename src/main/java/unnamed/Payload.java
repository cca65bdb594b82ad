/*
 * Carries one decoded phone message to ScreenSync.dispatch, which switches on type, reads fields
 * from json and replies through from.
 */
package unnamed;

import org.json.JSONObject;

/** One message from a paired phone: its "t", the whole JSON and the session it came on. */
public final class Payload {
    public final String type;
    public final JSONObject json;
    public final ConnectSession from;

    public Payload(String type, JSONObject json, ConnectSession from) {
        this.type = type;
        this.json = json;
        this.from = from;
    }
}
