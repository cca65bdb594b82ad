/*
 * Holds a screen's menu callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Guarda o callback do menu da tela. */
public final class MenuHost {
    public final Function0<?> callback;

    public MenuHost(Function0<?> callback) {
        this.callback = callback;
    }
}
