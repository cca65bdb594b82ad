/*
 * Resumes an update download left pending under key "pendente" in the "atualizacao" preferences.
 * checkPendingUpdate starts the download when that value exists and, on Android O or newer, only
 * when the app may request package installs. startDownload launches a coroutine on the main
 * dispatcher in the activity's lifecycle scope, at most once per instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class UpdateManager {

    public final BaseActivity context;
    public final Function1<String, Unit> onStatus;
    public boolean checked;
    /**
     * Set before launching, so repeated calls cannot start a second download.
     */
    public boolean started;

    public UpdateManager(BaseActivity context, Function1<String, Unit> onStatus) {
        this.context = context;
        this.onStatus = onStatus;
    }

    public final void checkPendingUpdate() {
        if (!checked) {
            SharedPreferences prefs = context.getSharedPreferences("atualizacao", Context.MODE_PRIVATE);
            String pendingUrl = prefs.getString("pendente", null);
            if (pendingUrl != null) {
                // Before Android O the install permission check does not exist, so the download
                // starts right away.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        || context.getPackageManager().canRequestPackageInstalls()) {
                    startDownload();
                }
            }
        }
    }

    public final void startDownload() {
        if (!started) {
            started = true;
            BuildersKt.launch(Lifecycles.scopeOf(context), Dispatchers.getMain(), CoroutineStart.DEFAULT, new StartDownloadCoroutine(this, null, (byte) 1));
        }
    }
}
