/*
 * Contract for the screen in front. ScreenSync.dispatch calls these methods on the UI thread, and
 * buildState supplies the JSON that publishState and the state replies send.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A screen the phone drives while it is in front (ScreenSync.host): its state and the remote messages. */
public interface ScreenSyncHost {
    JSONObject buildState() throws JSONException;

    JSONArray buildScreens();

    /**
     * Return true to consume the key; false lets dispatch send it to the current activity as a key
     * press.
     */
    boolean onRemoteKey(int keyCode);

    void onSearchText(String text);

    void openChannel(String channel, Integer screen);

    void onSelectScreen(int index);

    void onToggle(boolean enabled);

    /**
     * A null argument means the message left that field out.
     */
    void onPlayerUpdate(Integer screen, Float volume, Boolean mute);

    void onIndexChanged(int index);

    void onItems(List items);

    void onProgress(long position, Long duration);

    void onMessage(String text);

    void onAction(String name, Payload payload);

    void onDisconnect();
}
