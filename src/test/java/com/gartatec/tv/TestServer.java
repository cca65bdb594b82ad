package com.gartatec.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import androidx.test.platform.app.InstrumentationRegistry;
import java.io.File;
import java.time.Duration;
import standin.Servidor;

/** Test helper: the stand-in server over a folder of src/test/resources, with gartatec.servidor pointing at it. */
public final class TestServer implements AutoCloseable {
    public final int port;

    private TestServer(int port) {
        this.port = port;
    }

    /** Serves src/test/resources/{folder} and sends the app's requests there until close(). */
    public static TestServer serve(String folder) throws Exception {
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
        System.clearProperty("gartatec.servidor");
        Servidor.stop();
    }

    /** Runs the main looper until {@code done} holds (the app's background threads post results to it). */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Key focus as on a TV: leaves touch mode (Robolectric windows start in it). */
    public static void keyMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /** Presses and releases a key on the activity, then runs what it posted. */
    public static void press(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
