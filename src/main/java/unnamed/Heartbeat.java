/*
 * Sends periodic telemetry beats. tick hops from the main-thread handler to Analytics.EXECUTOR,
 * runs beat(), and then reposts itself after heartbeatMillis, so each interval is measured from
 * the end of the previous beat. beat() catches every Throwable, so the repost always happens and
 * the loop never stops. The started counter is kept by LifecycleWatcher, and the beat's reply is
 * passed to SettingsAction.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * The telemetry heartbeat: the first beat is posted 30 s after
 * start-up, each next one heartbeatMillis after the last; a beat is sent only while a screen is
 * started, and its reply may set the interval (60..3600 s) and the sample percentage
 * (SettingsAction kind 28).
 */
public class Heartbeat {
    public static Context context;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Defaults to 300000 ms (5 minutes); volatile because the reply handler can change it off the
     * main thread.
     */
    public static volatile long heartbeatMillis = 300000L;
    static volatile double samplePercent = 100.0;
    /** Started screens (LifecycleWatcher kind 1). */
    static volatile int started;

    public static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Analytics.EXECUTOR.execute(() -> {
                beat();
                // Reads heartbeatMillis after the beat, so a new interval from this beat's reply
                // already applies to the next wait.
                handler.postDelayed(tick, heartbeatMillis);
            });
        }
    };

    Heartbeat() {
    }

    public static void setSamplePercent(double percent) {
        samplePercent = percent;
    }

    static void beat() {
        try {
            // With no started screen, or analytics off, the beat is skipped, but the loop keeps
            // running.
            if (started <= 0 || !Analytics.enabled()) {
                return;
            }
            JSONObject reply = Analytics.post("heartbeat", Analytics.base("heartbeat"));
            if (reply != null) {
                new SettingsAction((byte) 28).invoke(reply);
            }
        } catch (Throwable ignored) {
        }
    }
}
