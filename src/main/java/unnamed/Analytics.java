/*
 * Every report method ends in event. It drops the report when telemetry is off or the random draw
 * misses Heartbeat.samplePercent, and otherwise queues a job on one background thread. That job
 * builds the shared fields with base, adds the name/value pairs and POSTs them to the "evento"
 * path. app must be set first, since enabled is false while it is null. sendPendingCrash turns a
 * crash left in the "telemetria" preferences into an ordinary event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.gartatec.tv.GartaTecApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Anonymous telemetry: playback starts and failures, crash reports and the
 * heartbeat. Sent off the UI thread, only while the "telemetria"/"ativa" setting is on, events
 * within the sample percentage; never throws.
 */
public class Analytics {
    public static GartaTecApp app;

    static final String BASE = "https://telemetry-host.example/api/";
    /**
     * A single daemon thread sends reports one at a time, so callers never wait on the network.
     */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "telemetria");
        thread.setDaemon(true);
        return thread;
    });

    Analytics() {
    }

    public static void reportStart(String kind, String name, String url, int source, long millis) {
        event("inicio", new Object[]{"tipo", kind, "nome", name, "url", url, "fonte", source, "ms", millis});
    }

    public static void reportError(String kind, String name, String url, int source, String message) {
        event("erro", new Object[]{"tipo", kind, "nome", name, "url", url, "fonte", source, "mensagem", message});
    }

    public static void logSourceFailure(String kind, String name, String url, int source, String message) {
        reportError(kind, name, url, source, message);
    }

    public static void reportExhausted(int sources, String kind, String name) {
        event("esgotado", new Object[]{"fontes", sources, "tipo", kind, "nome", name});
    }

    public static void logChannelFailure(int sources, String kind, String name) {
        reportExhausted(sources, kind, name);
    }

    /** Sends the crash CrashHandler stored in the previous run, then forgets it. */
    static void sendPendingCrash() {
        try {
            SharedPreferences prefs = app.getSharedPreferences("telemetria", Context.MODE_PRIVATE);
            String trace = prefs.getString("crash", null);
            if (trace != null) {
                String screen = prefs.getString("crash_tela", "");
                String thread = prefs.getString("crash_thread", "");
                // The keys are removed before the event is raised, so a crash that is sampled out
                // or fails to send is not retried on the next run.
                prefs.edit().remove("crash").remove("crash_tela").remove("crash_thread").apply();
                event("crash", new Object[]{"pilha", trace, "tela", screen, "thread", thread});
            }
        } catch (Throwable ignored) {
        }
    }

    static boolean enabled() {
        // A missing "ativa" key reads as true, so telemetry stays on until it is switched off.
        return app != null && app.getSharedPreferences("telemetria", Context.MODE_PRIVATE).getBoolean("ativa", true);
    }

    private static void event(String type, Object[] fields) {
        try {
            // Math.random() * 100 lies in [0, 100). With samplePercent 25, only draws below 25
            // pass, about one event in four; 100 sends every event and 0 sends none.
            if (!enabled() || Math.random() * 100.0 >= Heartbeat.samplePercent) {
                return;
            }
            EXECUTOR.execute(() -> {
                try {
                    JSONObject body = base(type);
                    for (int i = 0; i < fields.length; i += 2) {
                        // Pairs are read from index 0. An odd-length array makes the last fields[i
                        // + 1] throw, and the catch below then drops the whole event.
                        body.put((String) fields[i], fields[i + 1]);
                    }
                    post("evento", body);
                } catch (Throwable ignored) {
                }
            });
        } catch (Throwable ignored) {
        }
    }

    static JSONObject base(String type) throws Exception {
        // base runs on the executor thread, so "tela" names the activity that is current when the
        // job runs, not when the event was raised.
        Activity screen = GartaTecApp.currentActivity;
        return new JSONObject().put("t", type)
                .put("id", new ProviderFactory((byte) 26).invoke())
                .put("versao", "1.0.3")
                .put("aparelho", Build.MANUFACTURER + " " + Build.MODEL)
                .put("sdk", Build.VERSION.SDK_INT)
                .put("tela", screen != null ? screen.getClass().getSimpleName() : "");
    }

    /** POSTs the JSON; the reply's JSON object, or null. Call off the UI thread. */
    static JSONObject post(String path, JSONObject body) throws Exception {
        Request request = new Request.Builder().url(BASE + path)
                .header("User-Agent", "GartaTec/1.0.3 (Android TV)")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = HttpClientProvider.client().newCall(request).execute()) {
            ResponseBody reply = response.body();
            String text = reply != null ? reply.string() : "";
            // Only a 2xx reply whose trimmed text starts with "{" is parsed, and anything else
            // yields null. Malformed text that does start with "{" throws from the JSONObject
            // constructor.
            return response.isSuccessful() && text.trim().startsWith("{") ? new JSONObject(text) : null;
        }
    }
}
