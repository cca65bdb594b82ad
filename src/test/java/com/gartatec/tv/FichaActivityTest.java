/*
 * Checks the title sheet and the actor screen against fixture folder "player". The title sheet is
 * opened with a PlayerRequest and a numeric id under EXTRA_TMDB. The test waits until details and
 * similar titles have loaded, then clicks a cast entry and the watch button to check the intents
 * they start. The actor screen is opened with an actor id and a placeholder name, which the loaded
 * data replaces.
 */
package com.gartatec.tv;

import static com.gartatec.tv.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PlayerRequest;

@RunWith(RobolectricTestRunner.class)
public class FichaActivityTest {

    @Test
    public void fichaFillsDetailsCastAndSimilarTitles() throws Exception {
        try (TestServer s = TestServer.serve("player")) {
            // The request's name is "Clube", while the fetched title is longer: the sheet shows
            // the fetched title, but the watch button passes on the original request.
            Intent intent = new Intent()
                    .putExtra(PlayerActivity.EXTRA_PEDIDO, new PlayerRequest("Clube", false, "", "", "", 0, 0, 0, "", 0))
                    .putExtra(FichaActivity.EXTRA_TMDB, 550);
            FichaActivity a = Robolectric.buildActivity(FichaActivity.class, intent).setup().get();
            // The title and the similar-titles block are awaited together, so no assertion below
            // runs before its data is shown.
            TestServer.waitFor(() -> a.findViewById(R.id.fichaParecidosBloco).getVisibility() == View.VISIBLE
                    && text(a, R.id.fichaTitulo).equals("Clube da Luta"));
            assertEquals("Um homem sem sono funda um clube.", text(a, R.id.fichaSinopse));
            assertTrue(text(a, R.id.fichaInfo).contains("1999  ·  139 min  ·  Drama"));
            assertEquals("Direção: Diretor Um", text(a, R.id.fichaEquipe));
            LinearLayout elenco = a.findViewById(R.id.fichaElenco);
            assertEquals(1, elenco.getChildCount());
            // Each cast entry is one TextView holding the name and the role on separate lines.
            assertEquals("Ator Um\nNarrador", ((TextView) elenco.getChildAt(0)).getText().toString());
            RecyclerView parecidos = a.findViewById(R.id.fichaParecidos);
            assertEquals(1, parecidos.getAdapter().getItemCount());

            elenco.getChildAt(0).performClick();
            Intent ator = shadowOf(a).getNextStartedActivity();
            assertEquals(AtorActivity.class.getName(), ator.getComponent().getClassName());
            // The cast click carries the actor id from the loaded data, 31, which is the same id
            // the second test opens.
            assertEquals(31, ator.getIntExtra("ator.id", 0));
            a.findViewById(R.id.fichaAssistir).performClick();
            PlayerRequest pedido = (PlayerRequest) shadowOf(a).getNextStartedActivity().getSerializableExtra(PlayerActivity.EXTRA_PEDIDO);
            assertEquals("Clube", pedido.getName());
        }
    }

    @Test
    public void atorShowsNameAndBiography() throws Exception {
        try (TestServer s = TestServer.serve("player")) {
            Intent intent = new Intent().putExtra("ator.id", 31).putExtra("ator.nome", "Ator");
            AtorActivity a = Robolectric.buildActivity(AtorActivity.class, intent).setup().get();
            TestServer.waitFor(() -> !text(a, R.id.atorBio).isEmpty());
            assertEquals("Ator Um", text(a, R.id.atorGrandeNome));
            assertEquals("Nasceu em Lisboa e fez muitos filmes.", text(a, R.id.atorBio));
            // Only the start of the line is fixed: the department and the birth year; the rest is
            // not asserted.
            assertTrue(text(a, R.id.atorDados).startsWith("Acting   ·   1960 · "));
        }
    }
}
