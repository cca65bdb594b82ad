/*
 * Robolectric tests of the app's network paths against folders under src/test/resources/net: the
 * update check started from the settings screen, a pending update resumed by MainActivity, the
 * throttled catalogue refresh, and the search list with its kept file. setUp resets the static
 * caches and AppPrefs, since they live for the whole process. The checks read Servidor.pedidos,
 * the paths the server received, and the expected contents show that this list starts empty with
 * each serve.
 */
package com.gartatec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.Servidor;
import unnamed.CatalogCache;
import unnamed.ChannelEntry;
import unnamed.ChannelItem;
import unnamed.ChannelStore;
import unnamed.HttpClientProvider;
import unnamed.UpdateCheckTaskKt;

/** The update check, the catalogue refresh and the search list, against src/test/resources/net. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.prefs();
        CatalogCache.items = new ArrayList<>();
        // lastRefresh 0 makes the first refresh due at once.
        CatalogCache.lastRefresh = 0;
        ChannelStore.searchCache = null;
    }

    @Test
    public void versaoNovaBaixaEInstalaAAntigaNao() throws Exception {
        // "pendente" in these preferences holds the APK address of an update not yet installed.
        SharedPreferences prefs = app.getSharedPreferences("atualizacao", 0);
        try (TestServer s = TestServer.serve("net/nova")) {
            verificar();
            // "1.0.10" is newer than the installed 1.0.3, part by part
            TestServer.waitFor(() -> "Instalando atualização…".equals(ShadowToast.getTextOfLatestToast()));
            // The stored address is the one written in the version file, yet while
            // gartatec.servidor is set the request goes to the test server, which is why the APK
            // path shows in pedidos.
            assertEquals("https://catalog-host.example/gartatec-tv.apk", prefs.getString("pendente", null));
            assertTrue(Servidor.pedidos.contains("/gartatec-tv.apk"));
        }
        try (TestServer s = TestServer.serve("net/antiga")) {
            verificar();
            TestServer.waitFor(() -> "Você já tem a versão mais nova".equals(ShadowToast.getTextOfLatestToast()));
            // An up-to-date answer leaves nothing pending: only the version file is requested, and
            // the APK is never fetched.
            assertNull(prefs.getString("pendente", null));
            assertEquals(List.of("/versao-android-tv.json"), Servidor.pedidos);
        }
    }

    /** An update left pending (e.g. until the install permission was granted) downloads again when live TV comes to the front. */
    @Test
    public void atualizacaoPendenteRetomadaNaTvAoVivo() throws Exception {
        app.getSharedPreferences("atualizacao", 0).edit().putString("pendente", "https://catalog-host.example/gartatec-tv.apk").commit();
        // Makes the package manager report that this app may request installs.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        try (TestServer s = TestServer.serve("net/nova")) {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Passes once MainActivity's start has requested the pending APK.
            TestServer.waitFor(() -> Servidor.pedidos.contains("/gartatec-tv.apk"));
        }
    }

    @Test
    public void catalogoTrocaUmaVezEDepoisEspera() throws Exception {
        try (TestServer s = TestServer.serve("net")) {
            // The first call fetches all three lists and reports a change by returning true.
            assertTrue(UpdateCheckTaskKt.refreshCatalogs(app, false));
            List<String> nomes = new ArrayList<>();
            for (ChannelEntry e : CatalogCache.items) nomes.add(e.number + " " + e.name);
            assertEquals(List.of("1 Globo", "2 Cultura"), nomes);
            // The requests come in this order: catalogue, channels, restricted list.
            assertEquals(List.of("/mirror/catalogo.txt", "/mirror/canais.txt", "/mirror/restritos.txt"), Servidor.pedidos);

            // within 10 minutes nothing is asked; after them the unchanged list changes nothing
            assertFalse(UpdateCheckTaskKt.refreshCatalogs(app, false));
            // Still three requests, because this second call came within the 10 minutes.
            assertEquals(3, Servidor.pedidos.size());
            // Moving the last refresh 600_000 ms (10 minutes) into the past makes the next call
            // due, as if that time had passed.
            CatalogCache.lastRefresh -= 600_000;
            assertFalse(UpdateCheckTaskKt.refreshCatalogs(app, false));
            // All three lists are fetched again (3 + 3 = 6), but unchanged content returns false
            // and keeps the two entries.
            assertEquals(6, Servidor.pedidos.size());
            assertEquals(2, CatalogCache.items.size());
        }
    }

    @Test
    public void buscaLidaDaBuscaTxtEGuardada() throws Exception {
        try (TestServer s = TestServer.serve("net")) {
            // Each line is the name, s or n for favourite, then the URL; "Dark s " ends with an
            // empty URL.
            assertEquals(List.of("Globo n https://tv.example/globo.m3u8", "Dark s "), busca());
            assertEquals(List.of("/mirror/busca.txt"), Servidor.pedidos);
            // The fetched list is kept under files/vod/busca.txt.
            assertTrue(new File(app.getFilesDir(), "vod/busca.txt").isFile());

            // a new process reads the kept copy without asking again
            ChannelStore.searchCache = null;
            assertEquals(2, busca().size());
            // Still one request, so the second load read the kept file.
            assertEquals(1, Servidor.pedidos.size());

            // without the setting a request goes where it is written
            System.clearProperty("gartatec.servidor");
            // s.url builds the server's own address, so with the property cleared the request
            // reaches the same server directly.
            Request pedido = new Request.Builder().url(s.url("/mirror/catalogo.txt")).build();
            try (Response r = HttpClientProvider.client().newCall(pedido).execute()) {
                assertEquals(200, r.code());
            }
            // Index 1 is the second path the server saw, right after busca.txt.
            assertEquals("/mirror/catalogo.txt", Servidor.pedidos.get(1));
        }
    }

    /** Opens the settings and picks "Verificar atualização", as the user does. */
    private static void verificar() {
        // Reuses AjustesActivityTest's helpers to open the settings and find the row by its label
        // text.
        AjustesActivity a = AjustesActivityTest.abrir();
        AjustesActivityTest.linha(a, a.getString(R.string.ajustes_atualizar)).performClick();
    }

    private List<String> busca() throws Exception {
        // runBlocking lets Java call the suspend function loadSearchChannels, passing it the
        // continuation c; the result comes back as a List of ChannelItem.
        List<?> itens = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> UpdateCheckTaskKt.loadSearchChannels(app, c));
        List<String> linhas = new ArrayList<>();
        for (Object o : itens) {
            ChannelItem i = (ChannelItem) o;
            linhas.add(i.channel.name + (i.channel.favorite ? " s " : " n ") + i.channel.url);
        }
        return linhas;
    }
}
