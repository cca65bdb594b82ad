/*
 * Click listener for a key: it runs the key's action and then publishes the screen state.
 */
package unnamed;

import android.view.View;

/** Clique numa tecla (kind 0): roda a ação e publica o novo estado para o Connect. */
public final class KeyClickListener implements View.OnClickListener {
    public final ClickAction action;
    public final byte kind;

    public KeyClickListener(ClickAction action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        action.invoke();
        // Runs after the action, so the published state already includes the key's effect.
        ScreenSync.publishState();
    }
}
