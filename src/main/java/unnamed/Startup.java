/*
 * Process start-up in a fixed order. Settings are loaded first because the later steps read
 * AppPrefs.prefs. Then any pending crash report is sent, and the remote-control server starts
 * unless the user turned it off.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.gartatec.tv.GartaTecApp;

/** Start-up work of the process: settings holders, pending crash report, remote-control server. */
public final class Startup {
    private Startup() {
    }

    public static void loadPrefs(Context context) {
        // This guard makes repeated calls keep the first SharedPreferences and low-RAM flag, so
        // any code that needs prefs can call loadPrefs first.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = context.getSharedPreferences("ajustes", Context.MODE_PRIVATE);
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            AppPrefs.lowRamMode = am != null && am.isLowRamDevice();
        }
    }

    public static void init(GartaTecApp app) {
        loadPrefs(app);
        Analytics.sendPendingCrash();
        // A missing "connect" key counts as on, so the server starts on a fresh install.
        if (AppPrefs.prefs.getBoolean("connect", true)) {
            ScreenSync.start(app);
        }
    }
}
