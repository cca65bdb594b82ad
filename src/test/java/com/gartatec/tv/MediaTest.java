/*
 * Drives the live screen and the upscaling setting against a local test server that serves the
 * media fixtures. startLive seeds the kept channel list file and launches MainActivity on one
 * channel. The first test then polls until the player is ready and the status view is hidden
 * before it reads tracks and the resolution banner. The second test calls UpscaleManager directly
 * on a bare player. It changes the shared "upscaling" preference between calls, because
 * applyUpscaling and getUpscalingLabel act on AppPrefs.prefs.
 */
package com.gartatec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppPrefs;
import unnamed.CatalogCache;
import unnamed.PlayerEngine;
import unnamed.UpscaleEffect;
import unnamed.UpscaleManager;

/** The live screen's player (PlayerEventHandler kind 0) on the stand-in server, and the upscaling setting. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Before
    public void setUp() {
        TestServer.prefs();
    }

    /** The live screen with media/catalogo.txt as its kept channel list, tuned to {@code channel}. */
    private static MainActivity startLive(String channel) throws Exception {
        // The file has to be in the app's files directory before buildActivity runs.
        // CatalogCache.items is emptied so that no list left in that static by another test
        // remains.
        Files.copy(MediaTest.class.getResourceAsStream("/media/catalogo.txt"),
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "catalogo.txt").toPath());
        CatalogCache.items = Collections.emptyList();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("com.gartatec.tv.CANAL", channel);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** "Canal HLS" is the master playlist media/live/master.m3u8: READY, its tracks, the banner with the upscaling label. */
    @Test
    public void masterPlaylistReachesReadyWithItsTracks() throws Exception {
        try (TestServer s = TestServer.serve("media")) {
            // The preference is set before the screen starts, so the banner already carries the 4K
            // label.
            AppPrefs.prefs.edit().putString("upscaling", "4k").commit();
            MainActivity a = startLive("Canal HLS");
            TestServer.waitFor(() -> TestServer.ready(a.player));
            TestServer.waitFor(() -> a.status.getVisibility() == View.GONE);
            assertTrue(a.player.isPlaying());
            StringBuilder tracks = new StringBuilder();
            // Each track becomes type:detail, with a star when it is selected. Type 2 is video
            // (height/bitrate), 1 is audio and 3 is text (language/label), as in media3's
            // C.TRACK_TYPE constants. Both video variants carry a star because they are selected
            // together as one adaptive group, while only the Portuguese audio is chosen and the
            // subtitle is not.
            for (Tracks.Group g : a.player.getCurrentTracks().getGroups()) {
                for (int i = 0; i < g.length; i++) {
                    Format f = g.getTrackFormat(i);
                    tracks.append(g.getType()).append(':').append(g.getType() == 2 ? f.height + "/" + f.bitrate : f.language + "/" + f.label)
                            .append(g.isTrackSelected(i) ? "* " : " ");
                }
            }
            assertEquals("2:360/1200000* 2:1080/5000000* 1:pt/Português* 1:en/English 3:pt/Legendas ", tracks.toString());
            String banner = a.bannerResolution.getText().toString();
            // The banner starts with the playing height, 1080p here, and ends with the label that
            // getUpscalingLabel gives for 4k.
            assertTrue(banner, banner.startsWith("1080p") && banner.endsWith(" \u00b7 Upscale 4K"));
        }
    }

    @Test
    public void upscalingSettingSendsTheEffectAndLabel() {
        PlayerEngine player = (PlayerEngine) new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
        AppPrefs.prefs.edit().putString("upscaling", "off").commit();
        // applyUpscaling returns whether it changed the player's effects. On a fresh player, off
        // changes nothing, so it returns false, the effect list stays empty and the label is
        // empty.
        assertFalse(UpscaleManager.applyUpscaling(player));
        assertTrue(player.videoEffects.isEmpty());
        assertEquals("", UpscaleManager.getUpscalingLabel());

        AppPrefs.prefs.edit().putString("upscaling", "4k").commit();
        // Switching to 4k installs one UpscaleEffect with fourK set. A second call with the same
        // setting changes nothing and returns false.
        assertTrue(UpscaleManager.applyUpscaling(player));
        assertTrue(((UpscaleEffect) player.videoEffects.get(0)).fourK);
        assertEquals(" \u00b7 Upscale 4K", UpscaleManager.getUpscalingLabel());
        assertFalse(UpscaleManager.applyUpscaling(player));

        AppPrefs.prefs.edit().putString("upscaling", "off").commit();
        // Going back to off counts as a change: the effect list is cleared and the label is empty
        // again.
        assertTrue(UpscaleManager.applyUpscaling(player));
        assertTrue(player.videoEffects.isEmpty());
        assertEquals("", UpscaleManager.getUpscalingLabel());
    }
}
