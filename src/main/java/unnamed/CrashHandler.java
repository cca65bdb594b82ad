/*
 * Wraps the previous uncaught-exception handler. It stores the stack trace, the current screen's
 * simple class name and the thread name in the telemetria preferences, then passes the error on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.gartatec.tv.GartaTecApp;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Records an uncaught crash (sent by Analytics on the next start), then hands it to the previous handler. */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            Activity screen = GartaTecApp.currentActivity;
            Context context = Analytics.app;
            // commit writes synchronously, so the record is on disk before the process dies; apply
            // would only queue the write.
            context.getSharedPreferences("telemetria", Context.MODE_PRIVATE).edit()
                    .putString("crash", trace.toString())
                    .putString("crash_tela", screen != null ? screen.getClass().getSimpleName() : "")
                    .putString("crash_thread", thread.getName())
                    .commit();
        } catch (Throwable ignored) {
        }
        // Reached even when recording fails, since every Throwable above is swallowed; with no
        // previous handler, nothing more is done here.
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
