/*
 * Exercises the search screen's on-screen keyboard, result rows and focus handling against fixture
 * folder "busca". Keys are pressed by clicking children of the key grid by index: letters sit at
 * their alphabet position, 37 deletes and 38 clears. esperar polls until the result cards carry
 * exactly the expected titles, so each step waits for the asynchronous search before asserting.
 * The static caches of ChannelStore and CatalogCache are reset before each test, so results come
 * only from what the current server serves.
 */
package com.gartatec.tv;

import static com.gartatec.tv.TestServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppPrefs;
import unnamed.CatalogCache;
import unnamed.ChannelStore;
import unnamed.UpdateCheckTaskKt;

/** Search screen against busca/mirror/busca.txt (Globo, Globo News, SBT, TV Câmara; the series Serie Teste). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class BuscaActivityTest {

    @Before
    public void setUp() {
        TestServer.prefs();
        // Both caches are static and outlive a test within the process; clearing them keeps an
        // earlier test's catalogue out of these results.
        ChannelStore.searchCache = null;
        CatalogCache.items = Collections.emptyList();
        TestServer.keyMode();
    }

    private static BuscaActivity abrir() {
        BuscaActivity a = Robolectric.buildActivity(BuscaActivity.class).setup().get();
        // Robolectric's window leaves getCurrentFocus() null: keep it in step with the real focus
        a.getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalFocusChangeListener((antes, agora) -> shadowOf(a).setCurrentFocus(agora));
        // Runs pending main-thread work before a test starts pressing keys.
        idle();
        return a;
    }

    @Test
    public void digitarApagarLimparNadaELimite() throws Exception {
        try (TestServer s = TestServer.serve("busca")) {
            BuscaActivity a = abrir();
            // Typed letters appear in lower case: GLO reads "glo" in the term line.
            digitar(a, "GLO");
            esperar(a, "Globo", "Globo News");
            assertEquals("glo", termo(a));
            tecla(a, 37); // apagar
            assertEquals("gl", termo(a));
            tecla(a, 38); // limpar
            assertEquals("", termo(a));

            digitar(a, "CAM"); // accents don't matter
            esperar(a, "TV Câmara");

            tecla(a, 38);
            digitar(a, "XYZ");
            // With no match, the state line quotes the term; esperar with no titles then also
            // requires that no cards remain and that the state line is visible.
            TestServer.waitFor(() -> a.estadoView.getText().toString().equals("Nada encontrado para \"xyz\""));
            esperar(a);

            tecla(a, 38);
            // Key 0 types "a"; 41 presses leave 40 characters, so the press past the limit is
            // dropped.
            for (int i = 0; i < 41; i++) tecla(a, 0);
            assertEquals(40, termo(a).length());

            tecla(a, 38);
            // A hardware B with Shift held still enters a lower-case "b", the same as the
            // on-screen key.
            a.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B, 0, KeyEvent.META_SHIFT_ON));
            assertEquals("b", termo(a));
        }
    }

    /** A live channel (SBT, in the catalogue) opens live TV; a series opens its title sheet with its episodes. */
    @Test
    public void abrirResultadoGuardaHistorico() throws Exception {
        Intent ficha;
        try (TestServer s = TestServer.serve("busca")) {
            // The catalogue is loaded first so the live result is known as a catalogue channel and
            // opens live TV.
            UpdateCheckTaskKt.refreshCatalogs(RuntimeEnvironment.getApplication(), true);
            BuscaActivity a = abrir();
            digitar(a, "SBT");
            esperar(a, "SBT");
            cartoes(a).get(0).performClick();
            // The clicked title is stored in lower case under "historico" in AppPrefs.prefs.
            assertEquals("sbt", AppPrefs.prefs.getString("historico", null));
            Intent canal = shadowOf(a).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), canal.getComponent().getClassName());
            assertEquals("SBT", canal.getStringExtra("com.gartatec.tv.CANAL"));

            tecla(a, 38); // an empty term lists the recent searches
            esperar(a, "sbt");

            digitar(a, "SERIE");
            esperar(a, "Serie Teste");
            cartoes(a).get(0).performClick();
            ficha = shadowOf(a).getNextStartedActivity();
            assertEquals(FichaActivity.class.getName(), ficha.getComponent().getClassName());
        }
        // The series sheet runs against fixture folder "player", which serves its episodes; the
        // intent captured in the first block carries over.
        try (TestServer s = TestServer.serve("player")) {
            FichaActivity f = Robolectric.buildActivity(FichaActivity.class, ficha).setup().get();
            TestServer.waitFor(() -> f.findViewById(R.id.fichaEpisodiosBloco).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void focoEntreTecladoEResultados() throws Exception {
        try (TestServer s = TestServer.serve("busca")) {
            BuscaActivity a = abrir();
            View painel = a.findViewById(R.id.buscaPainelTeclado);
            digitar(a, "GLOBO");
            esperar(a, "Globo", "Globo News");
            View borda = teclas(a).getChildAt(5); // "F", last of the first row
            assertTrue(borda.requestFocus());

            // Right from the last key of the first row moves focus to the first card and sets the
            // keyboard panel to GONE; Left brings the panel back and returns focus to that same
            // key.
            TestServer.press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(cartoes(a).get(0).isFocused());
            assertTrue(a.keyboardCollapsed);
            assertEquals(View.GONE, painel.getVisibility());

            TestServer.press(a, KeyEvent.KEYCODE_DPAD_LEFT);
            assertFalse(a.keyboardCollapsed);
            assertEquals(View.VISIBLE, painel.getVisibility());
            assertTrue(borda.isFocused());

            TestServer.press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(a.keyboardCollapsed);
            // Back while the keyboard is collapsed reopens it and refocuses the key instead of
            // finishing the screen.
            TestServer.press(a, KeyEvent.KEYCODE_BACK);
            assertFalse(a.keyboardCollapsed);
            assertTrue(borda.isFocused());
            assertFalse(a.isFinishing());
        }
    }

    private static ViewGroup teclas(BuscaActivity a) {
        return a.findViewById(R.id.buscaTeclas);
    }

    private static void tecla(BuscaActivity a, int indice) {
        teclas(a).getChildAt(indice).performClick();
    }

    private static void digitar(BuscaActivity a, String letras) {
        // Maps 'A' to index 0, so only capital letters give valid key indices.
        for (char c : letras.toCharArray()) tecla(a, c - 'A');
    }

    private static String termo(BuscaActivity a) {
        return a.termoView.getText().toString();
    }

    /** Runs the search until the result cards read exactly these titles. */
    private static void esperar(BuscaActivity a, String... titulos) {
        List<String> esperado = Arrays.asList(titulos);
        TestServer.waitFor(() -> {
            List<String> lidos = new ArrayList<>();
            for (View c : cartoes(a)) lidos.add(((TextView) c).getText().toString());
            // The state line must be visible exactly when no titles are expected, so an empty
            // expectation waits for the "nothing found" message instead of passing before results
            // arrive.
            return lidos.equals(esperado) && (a.estadoView.getVisibility() == View.VISIBLE) == esperado.isEmpty();
        });
    }

    /**
     * Results are rows, each one a RecyclerView; cards are collected row by row in display order,
     * and only those currently laid out as children count.
     */
    private static List<View> cartoes(BuscaActivity a) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < a.resultsView.getChildCount(); i++) {
            RecyclerView fila = (RecyclerView) a.resultsView.getChildAt(i);
            for (int j = 0; j < fila.getChildCount(); j++) out.add(fila.getChildAt(j));
        }
        return out;
    }
}
