/*
 * Static holders only: a preferences object, a raw Set of hosts and readAt; nothing shown here
 * sets or reads them.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

/** Stream hosts the user switched off ("fontes_desativadas"), read once at start-up. */
public final class DisabledSources {
    public static SharedPreferences prefs;
    public static Set hosts;
    public static long readAt;

    private DisabledSources() {
    }
}
