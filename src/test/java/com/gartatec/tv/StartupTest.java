/*
 * Robolectric tests of the start-up path in AtivacaoActivity: the licence check against a server
 * serving the core folder, the hand-off to EscolhaActivity, the default uncaught-exception handler
 * that start-up installs, and the heartbeat interval set by a SettingsAction reply. Each test
 * stores a licence through LicenseHelper.saveActivation, and its expiry, measured from the current
 * clock, decides whether the server is asked. setUp swaps in a collecting handler, and tearDown
 * restores it and Heartbeat.heartbeatMillis, process-wide statics that would otherwise carry into
 * later tests.
 */
package com.gartatec.tv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.CrashHandler;
import unnamed.Heartbeat;
import unnamed.LicenseHelper;
import unnamed.SettingsAction;

/** The coroutine threads, the once-per-process start-up, the crash handler and the heartbeat reply. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is built, before setUp replaces it, so tearDown can put back
     * whatever handler the runner had.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * heartbeatMillis is static and the heartbeat test changes it, so the value saved here is
     * restored after every test.
     */
    private final long heartbeat = Heartbeat.heartbeatMillis;
    /**
     * Receives every throwable passed to the handler set in setUp; the crash test expects the
     * app's handler to forward to it.
     */
    private final List<Throwable> handedOn = new ArrayList<>();

    @Before
    public void setUp() {
        // This collector becomes the previous default that the app's CrashHandler is installed
        // over, and that handler is expected to forward crashes to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        // remote-control server off
        TestServer.prefs().edit().putBoolean("connect", false).commit();
        // A fixed ANDROID_ID; the same "tv-teste" is passed to saveActivation below.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-teste");
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
        Heartbeat.heartbeatMillis = heartbeat;
    }

    /** Stores a licence the way the app does after the server accepted it. */
    private void licenca(long tokenExp) throws Exception {
        // The reply carries a token and its expiry, given by these tests in milliseconds on the
        // System.currentTimeMillis clock.
        JSONObject reply = new JSONObject().put("token", "tk").put("token_exp", tokenExp);
        LicenseHelper.saveActivation(app, reply, "segredo", "tv-teste");
    }

    @Test
    public void licenceCheckRunsItsNetworkPartOffTheMainThreadAndItsViewPartOnIt() throws Exception {
        // under 30 min left: the licence is checked with the server, which refuses it
        licenca(System.currentTimeMillis() + 600_000);
        File arquivo = new File(app.getFilesDir(), "licenca.json");
        try (TestServer s = TestServer.serve("core")) {
            AtivacaoActivity a = Robolectric.buildActivity(AtivacaoActivity.class).create().get();
            // Only tasks already posted run here; the network part is still pending on its own
            // thread, so the status shows the checking text.
            shadowOf(getMainLooper()).idle();
            String verificando = a.getString(R.string.ativacao_verificando);
            assertEquals(verificando, a.status.getText().toString());
            // the main thread stays here: the request and the file removal still happen
            for (long end = System.currentTimeMillis() + 30_000; arquivo.exists(); Thread.sleep(20)) {
                assertTrue("refusal never handled", System.currentTimeMillis() < end);
            }
            // the answer waits for the main thread to reach the views (AtivacaoActivityTest reads the refusal)
            Thread.sleep(200);
            // The status still shows the checking text because the refusal's view update is queued
            // on the paused main looper; it was not applied from the worker thread.
            assertEquals(verificando, a.status.getText().toString());
            // waitFor now runs the looper and delivers the queued result; the test ends once
            // codigo is enabled.
            TestServer.waitFor(() -> a.codigo.isEnabled());
        }
    }

    @Test
    public void startUpRunsOnceAndOpensTheChooserWithTheLaunchingIntent() throws Exception {
        // A full day of validity, well past the 30-minute window. No server is opened in this
        // test, so start-up goes on without one.
        licenca(System.currentTimeMillis() + 86_400_000);
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("gartatec://canal/Globo")).putExtra("numero", 7);
        AtivacaoActivity a = Robolectric.buildActivity(AtivacaoActivity.class, launch).setup().get();
        // The launching intent's action, data and extras must reach the chooser unchanged.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EscolhaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("gartatec://canal/Globo", next.getDataString());
        assertEquals(7, next.getIntExtra("numero", 0));
        assertTrue(a.isFinishing());
        Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
        // After the first start, the default handler is the app's CrashHandler, which replaces the
        // collector set in setUp.
        assertTrue(crash instanceof CrashHandler);

        // A second launch in the same process opens the chooser again, but start-up does not run
        // again: assertSame checks that the handler is the very same instance.
        AtivacaoActivity b = Robolectric.buildActivity(AtivacaoActivity.class, launch).setup().get();
        assertEquals(EscolhaActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertSame(crash, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void crashIsRecordedAndHandedOn() throws Exception {
        licenca(System.currentTimeMillis() + 86_400_000);
        // Starting the activity is what installs the CrashHandler that this test exercises.
        Robolectric.buildActivity(AtivacaoActivity.class).setup();
        RuntimeException boom = new RuntimeException("falha de teste");
        // An exception thrown on a plain thread goes to the default handler; join returns only
        // after that handler has finished, so the checks below see its work.
        Thread worker = new Thread(() -> {
            throw boom;
        }, "tarefa-teste");
        worker.start();
        worker.join();
        // The crash is forwarded exactly once, to the handler that was default before.
        assertEquals(List.of(boom), handedOn);
        SharedPreferences telemetria = app.getSharedPreferences("telemetria", 0);
        assertTrue(telemetria.getString("crash", "").contains("falha de teste"));
        // The handler keeps the message under crash and the thread's name under crash_thread in
        // the "telemetria" preferences.
        assertEquals("tarefa-teste", telemetria.getString("crash_thread", null));
    }

    @Test
    public void heartbeatReplySetsTheIntervalOnlyWithin60To3600Seconds() throws Exception {
        SettingsAction reply = new SettingsAction((byte) 28);
        reply.invoke(new JSONObject().put("heartbeatSeconds", 60));
        // Seconds become milliseconds, so 60 gives 60_000; both 60 and 3600 are accepted, so the
        // bounds are inclusive.
        assertEquals(60_000L, Heartbeat.heartbeatMillis);
        reply.invoke(new JSONObject().put("heartbeatSeconds", 3600));
        assertEquals(3_600_000L, Heartbeat.heartbeatMillis);
        // Each of 59, 3601 and 0 is rejected and leaves the last accepted 3_600_000 in place; the
        // value is not clamped to the nearest bound.
        for (int outside : new int[]{59, 3601, 0}) {
            reply.invoke(new JSONObject().put("heartbeatSeconds", outside));
            assertEquals(3_600_000L, Heartbeat.heartbeatMillis);
        }
        // A reply without heartbeatSeconds changes nothing either.
        reply.invoke(new JSONObject());
        assertEquals(3_600_000L, Heartbeat.heartbeatMillis);
    }
}
