/*
 * Test helper that starts Servidor on a port over a folder, points the app at it through the
 * gartatec.servidor system property, and undoes both in close, so tests use it in
 * try-with-resources. Servidor is driven through static start and stop, so tests close one server
 * before serving the next. The static helpers drive Robolectric's paused main looper, where
 * waitFor alternates idling with real sleeps so results posted by worker threads get handled.
 * Other helpers read or search the view tree for texts.
 */
package com.gartatec.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.media3.common.Player;
import androidx.test.platform.app.InstrumentationRegistry;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import standin.Servidor;
import unnamed.AppPrefs;

/** Test helper: the stand-in server over a folder of src/test/resources, with gartatec.servidor pointing at it. */
public final class TestServer implements AutoCloseable {
    /**
     * The port that Servidor.start returned; url builds every address from it.
     */
    public final int port;

    private TestServer(int port) {
        this.port = port;
    }

    /** Serves src/test/resources/{folder} and sends the app's requests there until close(). */
    public static TestServer serve(String folder) throws Exception {
        // The folder is looked up on the test classpath. getResource gives null for a missing
        // folder, so the call then fails with a NullPointerException, and new File(URI) accepts
        // only a file: URI, so the resources must be on disk.
        return serve(new File(TestServer.class.getClassLoader().getResource(folder).toURI()));
    }

    /** Serves a folder the test filled itself (e.g. with data dated from the test's clock). */
    public static TestServer serve(File dir) throws Exception {
        TestServer server = new TestServer(Servidor.start(0, dir));
        System.setProperty("gartatec.servidor", server.url(""));
        return server;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port + path;
    }

    @Override
    public void close() {
        // The property is cleared before the server stops, so later requests no longer go to it.
        System.clearProperty("gartatec.servidor");
        Servidor.stop();
    }

    /** Runs the main looper until {@code done} holds (the app's background threads post results to it). */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        // Allows 30 seconds of real time. The condition is tested before each round, so one
        // already true returns at once without idling.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Advances the looper clock by 50 ms, running the tasks that fall due, then sleeps 20
            // ms of real time so worker threads can make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what the main looper holds now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the player exists and has reached READY. */
    public static boolean ready(Player player) {
        // Null-safe, so it can be polled before the activity has created its player.
        return player != null && player.getPlaybackState() == Player.STATE_READY;
    }

    /** The settings holder AppPrefs.prefs is static (set once per process): points it at this test's own settings. */
    public static SharedPreferences prefs() {
        // Each call points the static holder at the current application's "ajustes" file.
        // Robolectric gives each test a fresh application, so a holder kept from an earlier test
        // would refer to another test's settings.
        AppPrefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ajustes", 0);
        return AppPrefs.prefs;
    }

    /** The text of the activity's TextView with this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown TextView with exactly this text under root. */
    public static TextView find(View root, String text) {
        TextView found = search(root, text);
        if (found == null) throw new AssertionError("no view shows " + text);
        return found;
    }

    private static TextView search(View v, String text) {
        // contentEquals compares the text's characters, so styled text matches too. A hidden view
        // is skipped; its children are still visited, but isShown is false for them as well, so
        // they never match.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        // Depth-first in child order, so the first match in screen order is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = search(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Texts of the TextViews under root with one of these ids (none given: every TextView), in screen order. */
    public static List<String> texts(View root, int... ids) {
        List<String> out = new ArrayList<>();
        collect(root, ids, out);
        return out;
    }

    private static void collect(View v, int[] ids, List<String> out) {
        // With no ids every view is wanted; otherwise a view is wanted when its id equals any of
        // them.
        boolean wanted = ids.length == 0;
        for (int id : ids) wanted |= v.getId() == id;
        // Unlike search, this includes hidden views and empty texts, so the list may hold ""
        // entries.
        if (v instanceof TextView && wanted) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), ids, out);
        }
    }

    /** Key focus as on a TV: leaves touch mode (Robolectric windows start in it). */
    public static void keyMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /** Presses and releases a key on the activity, then runs what it posted. */
    public static void press(Activity activity, int keyCode) {
        // Both the down and the up event go through the activity's dispatch, so the focused view
        // and the activity's own key handling see a full press before idle runs what they posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }
}
