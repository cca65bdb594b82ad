/*
 * Exercises PlayerActivity against the test server's player fixtures, for a series and for a film.
 * start launches the activity with a PlayerRequest in the EXTRA_PEDIDO extra and blocks until its
 * player is ready. play then advances the main looper's clock, so playback time, saved progress
 * and end-of-episode logic run without real waiting. openTrackPanel clicks the tracks button and
 * returns the list inside PlayerMenus.activeDialog, and row and group read rows and player track
 * groups back. Each choice in the panel closes it, so the panel is reopened before every click.
 */
package com.gartatec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Tracks;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;
import unnamed.PlayerMenus;
import unnamed.PlayerRequest;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Before
    public void setUp() {
        TestServer.prefs();
    }

    private static ActivityController<PlayerActivity> start(PlayerRequest request) {
        ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class,
                new Intent().putExtra(PlayerActivity.EXTRA_PEDIDO, request)).setup();
        TestServer.waitFor(() -> TestServer.ready(c.get().player));
        return c;
    }


    /**
     * Robolectric's idleFor moves the paused main looper's clock forward by d and runs every task
     * due in that span, so a whole episode plays out at once.
     */
    private static void play(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    @Test
    public void seriesPlaysSavesProgressAndGoesOnToTheNextEpisode() throws Exception {
        try (TestServer s = TestServer.serve("player")) {
            // With "proximo" on, the end of an episode goes straight on to the next one. The
            // second half of the test turns it off so that the prompt shows instead.
            AppPrefs.prefs.edit().putBoolean("proximo", true).commit();
            ActivityController<PlayerActivity> c = start(new PlayerRequest("Serie Teste", true, "", "", "", 0, 0, 0, "", 0));
            PlayerActivity a = c.get();
            assertEquals(1, a.episode.getEpisode());
            assertEquals("Serie Teste · T1E1", TestServer.text(a, R.id.playerTitulo));
            play(Duration.ofSeconds(10));
            // Pausing the activity writes the position, so after 10 s of play the key "Serie
            // Teste|1|1" holds at least 10 000 ms.
            c.pause();
            SharedPreferences progresso = a.getSharedPreferences("progresso", 0);
            assertTrue(progresso.getLong("Serie Teste|1|1", 0) >= 10_000);
            c.resume();
            a.findViewById(R.id.playerPausar).performClick();
            play(Duration.ofSeconds(115));
            TestServer.waitFor(() -> a.episode.getEpisode() == 2 && TestServer.ready(a.player));
            // Finishing episode 1 marks it as watched under the "v|" key.
            assertTrue(progresso.getBoolean("v|Serie Teste|1|1", false));
            // Episode 2 is the last one, so its end finishes the activity. After destroy the "u|"
            // entry for the series is gone, which is why the next start begins again at episode 1.
            play(Duration.ofSeconds(121));
            assertTrue(a.isFinishing());
            c.pause().stop().destroy();
            assertNull(progresso.getString("u|Serie Teste", null));

            // the series ended: reopened, it starts over
            AppPrefs.prefs.edit().putBoolean("proximo", false).commit();
            PlayerActivity b = start(new PlayerRequest("Serie Teste", true, "", "", "", 0, 0, 0, "", 0)).get();
            // With "proximo" off, the end of episode 1 shows the next-episode card, and the player
            // stays on episode 1 until the card's watch button is clicked.
            play(Duration.ofSeconds(121));
            assertEquals(View.VISIBLE, b.proximo.getVisibility());
            assertEquals("Próximo episódio: T1E2", TestServer.text(b, R.id.proximoTexto));
            assertEquals(1, b.episode.getEpisode());
            b.findViewById(R.id.proximoAssistir).performClick();
            TestServer.waitFor(() -> b.episode.getEpisode() == 2 && TestServer.ready(b.player));
        }
    }

    @Test
    public void failingSourceMovesOnAndTrackPanelSelects() throws Exception {
        try (TestServer s = TestServer.serve("player")) {
            PlayerActivity a = start(new PlayerRequest("Filme Teste", false, "", "", "", 0, 0, 0, "", 0)).get();
            // The request's first source fails, so by the time the player is ready the activity
            // has moved on to index 1, the cdn-b.example source.
            assertEquals(1, a.sourceIndex);
            assertEquals("cdn-b.example", a.sources.get(1).source);

            RecyclerView list = openTrackPanel(a);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                rows.add(((TextView) row(list, i).findViewById(R.id.painelLinhaTitulo)).getText().toString());
            }
            // Rows come in a fixed order: the audio tracks, the no-subtitle row, the subtitle
            // choices, then the size entry. The clicks below rely on these positions.
            assertEquals(List.of("Áudio: Português", "Áudio: English", "Sem legenda", "Legenda: Português",
                    "Legenda: Inglês", "Legenda: Espanhol", "Tamanho da legenda"), rows);

            // Row 1 is the English audio. Clicking it closes the dialog and selects the second
            // audio group instead of the first.
            row(list, 1).performClick();
            TestServer.idle();
            assertNull(PlayerMenus.activeDialog);
            assertTrue(group(a, C.TRACK_TYPE_AUDIO, 1).isSelected());
            assertFalse(group(a, C.TRACK_TYPE_AUDIO, 0).isSelected());

            row(openTrackPanel(a), 3).performClick();
            TestServer.idle();
            assertTrue(group(a, C.TRACK_TYPE_TEXT, 0).isSelected());

            // Row 4, the English subtitle, is loaded from outside the stream. The wait lasts until
            // it shows up as a second text group whose format id marks it as external.
            row(openTrackPanel(a), 4).performClick();
            TestServer.waitFor(() -> group(a, C.TRACK_TYPE_TEXT, 1) != null && group(a, C.TRACK_TYPE_TEXT, 1).isSelected());
            assertEquals("gartatec-legenda-externa", group(a, C.TRACK_TYPE_TEXT, 1).getTrackFormat(0).id);
            assertTrue(group(a, C.TRACK_TYPE_AUDIO, 1).isSelected()); // the audio choice survives the reload
            assertFalse(a.subtitlePending);

            // Row 5, the Spanish subtitle, fails to load. subtitle is left null and a toast with
            // player_legenda_falhou is shown.
            row(openTrackPanel(a), 5).performClick();
            TestServer.waitFor(() -> a.subtitle == null);
            assertEquals(a.getString(R.string.player_legenda_falhou), ShadowToast.getTextOfLatestToast());
        }
    }

    private static RecyclerView openTrackPanel(PlayerActivity a) {
        a.findViewById(R.id.playerFaixas).performClick();
        TestServer.idle();
        // activeDialog is set while the panel is open, and after a choice it is null again, as the
        // test checks after row 1.
        return PlayerMenus.activeDialog.findViewById(R.id.painelLista);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns a holder only for bound rows, so this helper
        // depends on the panel having laid out every row it is asked for.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the index-th group of the given type, counting only groups of that type, or null
     * when there are fewer. Because of the &&, n grows only on matching types. With groups video,
     * audio, text, audio, type audio and index 1 return the fourth group.
     */
    private static Tracks.Group group(PlayerActivity a, int type, int index) {
        int n = 0;
        for (Tracks.Group g : a.player.getCurrentTracks().getGroups()) {
            if (g.getType() == type && n++ == index) {
                return g;
            }
        }
        return null;
    }
}
