/*
 * Runs the phone-remote server and routes its messages. start binds the socket, runs an accept
 * thread that gives each connection its own daemon thread, and registers the service over NSD;
 * stop closes the socket, every session and the registration. Messages reach dispatch, which calls
 * the current host or, with no host, starts an activity or shows a toast. publishState sends one
 * state snapshot to every approved session and runs on the main thread, which onSessionsChanged
 * ensures.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.gartatec.tv.BuscaActivity;
import com.gartatec.tv.GartaTecApp;
import com.gartatec.tv.MainActivity;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GartaTec Connect, the phone remote (also named ConnectServer): HTTP/WebSocket server on port 8999
 * (one thread per connection, TaskRunnable kind 7), announced over NSD as "_gartatec._tcp"; the
 * screen in front ({@link #host}) answers the messages of the paired phones and publishes its state.
 */
public final class ScreenSync {
    public static final int PORT = 8999;
    public static final String SERVICE_TYPE = "_gartatec._tcp";

    /**
     * Set only after the socket is bound, so a failed bind leaves it false and a later start tries
     * again.
     */
    public static volatile boolean active;
    /**
     * dispatch reads this once into a local, so one message is handled by a single host even if
     * another thread swaps it.
     */
    public static volatile ScreenSyncHost host;
    public static volatile Approver approver;
    /**
     * Empty until start loads or creates it.
     */
    public static String deviceId = "";
    /**
     * Copy-on-write, so sessions can be added or removed while publishState and stop iterate
     * without locking.
     */
    public static final CopyOnWriteArrayList<ConnectSession> sessions = new CopyOnWriteArrayList<>();
    public static final Map<String, RemoteUser> clients = new ConcurrentHashMap<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Exposes dispatch as an ItemConsumer, so the routing step can be passed around as a value.
     */
    public static final ItemConsumer DISPATCH = ScreenSync::dispatch;

    /**
     * Application context kept for the fallbacks in dispatch that start activities or show toasts
     * when no host is in front.
     */
    private static Context appContext;
    private static ServerSocket server;
    private static NsdManager nsd;
    /**
     * The listener given to registerService; unregisterService needs this same object.
     */
    private static ServiceRegistrationListener registration;

    private ScreenSync() {
    }

    public static String deviceName() {
        return LicenseHelper.getDeviceName();
    }

    /**
     * Synchronized with stop; a call while active returns at once, so there is only ever one
     * server socket and one NSD registration.
     */
    public static synchronized void start(Context context) {
        if (active) {
            return;
        }
        // Prefers the application context, so the long-lived threads and static fields don't hold
        // on to an activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = app;
        SharedPreferences prefs = app.getSharedPreferences("connect", Context.MODE_PRIVATE);
        // The id is kept in the private connect preferences, so it stays the same across restarts;
        // only the first run creates a random UUID.
        deviceId = prefs.getString("id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("id", deviceId).apply();
        }
        ServerSocket socket;
        try {
            // Binding fails if the port is in use; start then returns with active still false and
            // nothing registered.
            socket = new ServerSocket(PORT);
        } catch (IOException e) {
            Log.w("GartaTecConnect", "porta " + PORT + " indisponível", e);
            return;
        }
        server = socket;
        active = true;
        Thread accept = new Thread(() -> {
            // Loops until stop closes the socket; accept then throws and the thread returns.
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    // Each connection gets its own daemon thread, so a slow client never blocks
                    // accept and no connection keeps the process alive.
                    Thread thread = new Thread(new TaskRunnable(app, client, (byte) 7), "connect-cliente");
                    thread.setDaemon(true);
                    thread.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "connect-servidor");
        accept.setDaemon(true);
        accept.start();
        // Discovery is optional: any failure here is only logged, and the server keeps running,
        // reachable by its address.
        try {
            NsdManager manager = (NsdManager) app.getSystemService(Context.NSD_SERVICE);
            if (manager != null) {
                NsdServiceInfo info = new NsdServiceInfo();
                info.setServiceName(deviceName());
                info.setServiceType(SERVICE_TYPE);
                info.setPort(PORT);
                ServiceRegistrationListener listener = new ServiceRegistrationListener();
                manager.registerService(info, NsdManager.PROTOCOL_DNS_SD, listener);
                nsd = manager;
                registration = listener;
            }
        } catch (Throwable e) {
            Log.w("GartaTecConnect", "mDNS indisponível", e);
        }
    }

    public static synchronized void stop() {
        // Cleared first, so anyone reading active sees the server as gone before the teardown
        // finishes.
        active = false;
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        server = null;
        // Each session is closed, but this method does not clear the list itself.
        for (ConnectSession session : sessions) {
            session.close();
        }
        try {
            if (nsd != null) {
                // Any error from unregistering is ignored, so the fields below are always reset.
                nsd.unregisterService(registration);
            }
        } catch (Throwable ignored) {
        }
        nsd = null;
        registration = null;
    }

    /**
     * Snapshot used when no host is in front: home screen, no channel, not playing, single view,
     * no screens and no search text.
     */
    public static JSONObject idleState() throws JSONException {
        return new JSONObject().put("t", "state").put("mode", "idle").put("screen", "home").put("channel", "")
                .put("playing", false).put("multi", false).put("active", 0).put("screens", new JSONArray())
                .put("searchText", "");
    }

    /** Sends the host's state (or the idle one) to every paired phone; UI thread. */
    public static void publishState() {
        // Nothing is built while no phone is connected.
        if (sessions.isEmpty()) {
            return;
        }
        try {
            // Built once, and the same string is sent to each session; sessions not yet approved
            // receive nothing.
            String json = (host != null ? host.buildState() : idleState()).toString();
            for (ConnectSession session : sessions) {
                if (session.approved) {
                    session.send(json);
                }
            }
        } catch (JSONException ignored) {
        }
    }

    public static void onSessionsChanged() {
        // Posts to the main looper, so publishState runs on the UI thread whatever thread reports
        // the change.
        mainHandler.post(ScreenSync::publishState);
    }

    /** One message of a paired phone, on the UI thread: to the host's callback, else the fallback. */
    static void dispatch(Payload payload) {
        JSONObject json = payload.json;
        ScreenSyncHost host = ScreenSync.host;
        String text = json.optString("text");
        // The first switch handles the types that work with or without a host; every other type
        // needs a host and falls through to the second switch.
        switch (payload.type) {
            case "ping":
                payload.from.send("{\"t\":\"pong\"}");
                return;
            case "get":
            case "state":
                try {
                    // Replies only to the session that asked, with the host's state or the idle
                    // snapshot.
                    payload.from.send((host != null ? host.buildState() : idleState()).toString());
                } catch (JSONException ignored) {
                }
                return;
            case "key": {
                int code = json.optInt("code");
                Activity activity = GartaTecApp.currentActivity;
                // If the host returns false, or there is no host, the code is sent to the current
                // activity as a down and an up event; with no current activity nothing happens.
                if ((host == null || !host.onRemoteKey(code)) && activity != null) {
                    long now = SystemClock.uptimeMillis();
                    // Both events share the down time, and the up event is stamped 10 ms later, so
                    // the pair reads as a short press.
                    activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
                    activity.dispatchKeyEvent(new KeyEvent(now, now + 10L, KeyEvent.ACTION_UP, code, 0));
                }
                return;
            }
            case "search":
            case "text":
                if (host != null) {
                    host.onSearchText(text);
                } else if (appContext != null) {
                    // With no host, the search screen is started with the text as its term;
                    // NEW_TASK is required because the start comes from the application context.
                    appContext.startActivity(new Intent(appContext, BuscaActivity.class).putExtra("busca.termo", text)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return;
            case "channel":
            case "open": {
                String name = json.optString("name");
                if (host != null) {
                    // screen is passed only when the message has it; otherwise null, which leaves
                    // the choice to the host.
                    host.openChannel(name, json.has("screen") ? json.optInt("screen") : null);
                } else if (appContext != null) {
                    // With no host, the main screen is started with the channel name as an extra,
                    // again as a new task.
                    appContext.startActivity(new Intent(appContext, MainActivity.class).putExtra("com.gartatec.tv.CANAL", name)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return;
            }
            case "msg":
                if (host != null) {
                    host.onMessage(text);
                } else if (appContext != null) {
                    // With no host, the text is shown as a long toast from the application
                    // context.
                    Toast.makeText(appContext, text, Toast.LENGTH_LONG).show();
                }
                return;
        }
        // Every type from here on needs a host; with none, the message is dropped.
        if (host == null) {
            return;
        }
        switch (payload.type) {
            case "screen":
                host.onSelectScreen(json.optInt("index"));
                return;
            case "multi":
                host.onToggle(json.optBoolean("on"));
                return;
            case "player":
                // Each of screen, volume and mute is null when missing, so the host changes only
                // what the message carries; a message with only volume 0.5 gives null, 0.5f, null.
                host.onPlayerUpdate(json.has("screen") ? json.optInt("screen") : null,
                        json.has("volume") ? (float) json.optDouble("volume") : null,
                        json.has("mute") ? json.optBoolean("mute") : null);
                return;
            case "index":
                host.onIndexChanged(json.optInt("index"));
                return;
            case "items": {
                List<Object> items = new ArrayList<>();
                JSONArray array = json.optJSONArray("items");
                for (int i = 0; array != null && i < array.length(); i++) {
                    // Elements are passed on as raw JSON values; a missing or non-array items
                    // field gives an empty list.
                    items.add(array.opt(i));
                }
                host.onItems(items);
                return;
            }
            case "progress":
            case "seek":
                // progress and seek share one handler; pos defaults to 0, and dur becomes null
                // when absent.
                host.onProgress(json.optLong("pos"), json.has("dur") ? json.optLong("dur") : null);
                return;
            default:
                // Any other type goes to onAction with the whole payload, so a host can handle
                // messages of its own.
                host.onAction(payload.type, payload);
        }
    }
}
