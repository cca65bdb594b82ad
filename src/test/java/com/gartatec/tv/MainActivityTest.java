/*
 * Drives the live TV screen against fixture folder "live", whose catalogue lists three channels
 * with different source problems. Each test starts a fresh server and clears CatalogCache, then
 * launches MainActivity, often twice through launchWithCatalogue so the second launch sees the
 * downloaded list. Tests tune by the channel extra, by digit keys or by the D-pad, then check the
 * banner, retry counter and status text, the stop in the background, media-key routing through a
 * recording shadow of MediaController, and the quality panel's cap on track selection. run
 * advances the main looper in small steps, so timed retries elapse without real waiting.
 */
package com.gartatec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import unnamed.CatalogCache;
import unnamed.ControllerHolder;
import unnamed.MediaButtonReceiver;
import unnamed.MediaSessionHost;
import unnamed.PlayerEngine;
import unnamed.PlayerMenus;
import unnamed.SessionHandler;
import unnamed.ViewTags;

/** Live TV on the catalogue of src/test/resources/live/mirror/catalogo.txt (Um; Dois, first source missing; Tres, none). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MainActivityTest {
    /**
     * Opened in serve and closed in close, so every test talks to its own server.
     */
    private TestServer server;

    @Before
    public void serve() throws Exception {
        server = TestServer.serve("live");
        TestServer.prefs();
        // Both are static; resetting items and lastRefresh keeps an earlier test's catalogue and
        // refresh time from carrying over.
        CatalogCache.items = Collections.emptyList();
        CatalogCache.lastRefresh = 0;
    }

    @After
    public void close() {
        server.close();
    }

    private static ActivityController<MainActivity> start(String canal) {
        // With a null canal the extra is still added, holding null, so the activity starts with no
        // channel asked for.
        Intent intent = new Intent().putExtra("com.gartatec.tv.CANAL", canal);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** First launch: the bundled list, then the downloaded one. The app keeps it, so a launch with CANAL tunes in it. */
    private static ActivityController<MainActivity> launchWithCatalogue(String canal) {
        ActivityController<MainActivity> first = start(null);
        // Three entries mean the downloaded catalogue has arrived; the first launch is then torn
        // down completely so the next start reads the kept list.
        TestServer.waitFor(() -> first.get().channelEntries.size() == 3);
        first.pause().stop().destroy();
        return start(canal);
    }

    /** Runs the clock in 100 ms steps through the back-off (and any 12 s timeout) while the requests answer; a minute at most. */
    private static void run(BooleanSupplier done) throws InterruptedException {
        // Each pass advances Android time by 100 ms and sleeps 5 ms of real time so replies from
        // other threads can land; it stops when the condition holds or after a minute of wall
        // time, and the final assert fails the test on timeout.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> rows(MainActivity a) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < a.channels.getChildCount(); i++) {
            texts.add(((TextView) a.channels.getChildAt(i)).getText().toString());
        }
        return texts;
    }


    /** A fresh install: the bundled list is empty, the downloaded one arrives and the asked-for channel plays. */
    @Test
    public void catalogueListCanalAndBackground() throws Exception {
        // The "4k" upscaling setting is what adds the Upscale 4K label and the single video effect
        // checked below.
        TestServer.prefs().edit().putString("upscaling", "4k").commit();
        ActivityController<MainActivity> c = start("dois");
        MainActivity a = c.get();
        TestServer.waitFor(() -> TestServer.ready(a.player));
        // Index 1 is the second entry, so the extra "dois" selects "Dois" despite the different
        // case.
        assertEquals(1, a.channelIndex);
        assertEquals("2  Dois", a.bannerName.getText().toString());
        // Its first source is missing: the second one plays.
        assertEquals(1, a.sourceIndex);
        TestServer.idle();
        assertEquals("720p · HD · 4.0 Mbps · Upscale 4K", a.bannerResolution.getText().toString());
        assertEquals(1, ((PlayerEngine) a.player).videoEffects.size());
        TestServer.keyMode();
        // Up opens the channel list with focus on the playing channel.
        TestServer.press(a, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(List.of("1  Um", "2  Dois", "3  Tres"), rows(a));
        assertEquals("2  Dois", ((TextView) a.getWindow().getDecorView().findFocus()).getText().toString());

        // 3 s in the background stop the player; back in front it plays again.
        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, a.player.getPlaybackState());
        c.start().resume();
        TestServer.waitFor(() -> TestServer.ready(a.player));
    }

    /** Its only source is missing: a pass that runs out of sources reconnects after a back-off; six more end the channel. */
    @Test
    public void channelWithoutSourceFails() throws Exception {
        MainActivity a = launchWithCatalogue("Um").get();
        TestServer.waitFor(() -> TestServer.ready(a.player) && a.bannerResolution.getVisibility() == View.VISIBLE);
        // Digit 3 followed by centre tunes the third channel.
        TestServer.press(a, KeyEvent.KEYCODE_3);
        TestServer.press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.GONE, a.bannerResolution.getVisibility()); // Um's resolution is not Tres's
        // The first pass over its sources ends in a reconnect; retryCount counts these, and the
        // status shows the reconnecting string.
        TestServer.waitFor(() -> a.retryCount == 1);
        assertEquals(a.getString(R.string.reconnecting), a.status.getText().toString());
        // run advances through the back-off delays until the unavailable message replaces it.
        run(() -> a.status.getText().toString().equals("Tres indisponível"));
        assertEquals(View.VISIBLE, a.status.getVisibility());
        assertEquals(1, a.player.getPlaybackState());
        assertEquals(View.GONE, a.bannerResolution.getVisibility());
    }

    /**
     * The manifest's receiver, built before any screen: a media key with no session is ignored; with live TV open it
     * goes to live TV's session (Robolectric has no system server to route it on: the shadow below only records it).
     */
    @Test
    @Config(shadows = KeyRecorder.class)
    public void mediaKeysGoToTheCurrentSession() throws Exception {
        // Cleared so the first key arrives with no session, as it would before any screen has
        // started.
        MediaSessionHost.current = null;
        KeyRecorder.controllers.clear();
        Context app = RuntimeEnvironment.getApplication();
        MediaButtonReceiver receiver = new MediaButtonReceiver();
        Intent pause = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        receiver.onReceive(app, pause);
        // With no session, the key reaches no controller.
        assertTrue(KeyRecorder.controllers.isEmpty());
        start("Um");
        receiver.onReceive(app, pause);
        // Walks from the live screen's session to its MediaController; the recorder must hold
        // exactly that one.
        MediaController live = ((ControllerHolder) ((SessionHandler) MediaSessionHost.current.session.handler).controllerHolder).controller;
        assertEquals(List.of(live), KeyRecorder.controllers);
    }

    /** Records which session controller a media key was handed to. */
    @Implements(MediaController.class)
    public static class KeyRecorder {
        /**
         * Static, so the test can read the list directly; it is cleared at the start of the test
         * that uses it.
         */
        static final List<MediaController> controllers = new ArrayList<>();
        @RealObject MediaController real;

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent event) {
            controllers.add(real);
            // Returns true as if the key were handled, without passing it on.
            return true;
        }
    }

    @Test
    public void digitsTuneAndMenuOpensScreen() throws Exception {
        MainActivity a = launchWithCatalogue("Um").get();
        TestServer.press(a, KeyEvent.KEYCODE_2);
        // The digit shows in the status line while the number is typed; tuning waits for centre.
        assertEquals("2", a.status.getText().toString());
        TestServer.press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, a.channelIndex);
        View extras = a.globalMenu.findViewWithTag(ViewTags.EXTRAS);
        // The sequence 1, 0, 1, 0 does not tune: after two seconds the extras entry of the global
        // menu is visible and the channel is still index 1.
        for (int key : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0}) {
            TestServer.press(a, key);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, extras.getVisibility());
        assertEquals(1, a.channelIndex);

        // Menu shows the global menu, whose events entry starts EventosActivity.
        TestServer.press(a, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, a.globalMenu.getVisibility());
        a.globalMenu.findViewWithTag(ViewTags.EVENTOS).performClick();
        assertEquals(EventosActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qualityPanelCapsThePlayer() throws Exception {
        MainActivity a = launchWithCatalogue("Um").get();
        TestServer.waitFor(() -> TestServer.ready(a.player));
        // Right opens the quality panel, which is held in PlayerMenus.activeDialog.
        TestServer.press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        Dialog panel = PlayerMenus.activeDialog;
        ViewGroup list = panel.findViewById(R.id.painelLista);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // While the panel is open, palco holds bitmaps; after a choice they are released, which is
        // checked at the end.
        assertNotNull(a.palco.bitmaps);
        View sd = null;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String title = ((TextView) row.findViewById(R.id.painelLinhaTitulo)).getText().toString();
            titles.add(title);
            if (title.equals("480p")) sd = row;
        }
        // The rows are the automatic choice plus one per height the stream offers.
        assertEquals(List.of("Automática", "HD (720p)", "480p"), titles);
        sd.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Choosing 480p caps maxVideoHeight at 480 and closes the panel.
        assertEquals(480, a.player.getTrackSelectionParameters().maxVideoHeight);
        assertFalse(panel.isShowing());
        assertNull(a.palco.bitmaps);
    }
}
