/*
 * Checks the events screen against scoreboard JSON built in a temporary folder and served by
 * TestServer, next to a one-line live catalogue and a master playlist. The first test pins the
 * default time zone so that grouping by "today" is stable. It waits for loading and focus, then
 * advances the main looper to trigger the header's channel preview and checks which requests were
 * made. restauraFuso puts the original zone back after each test, because TimeZone.setDefault
 * affects the whole process.
 */
package com.gartatec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.Servidor;
import unnamed.EventosHighlightView;
import unnamed.UpdateCheckTaskKt;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class EventosActivityTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HORA = 3_600_000L;
    private final TimeZone fuso = TimeZone.getDefault();

    @After
    public void restauraFuso() {
        TimeZone.setDefault(fuso);
    }

    /**
     * A live, a later-today and a finished event: the first two under Ao vivo and Hoje, the first card focused. The
     * header keeps a card's texts; after 5 s it previews the event's channel from the live catalogue, if it is there.
     */
    @Test
    public void agrupaAoVivoEHojeSemOEncerrado() throws Exception {
        long agora = System.currentTimeMillis();
        // a zone where it is now about 06:00, so 4 h later is still today at any hour of the run
        int horas = Math.floorMod(6 - (int) (agora / HORA % 24), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", horas > 12 ? horas - 24 : horas)));
        File pasta = Files.createTempDirectory("eventos").toFile();
        // Placed under the request path inside the folder the server is given, so TestServer can
        // answer it.
        File placar = new File(pasta, "apis/site/v2/sports/soccer/bra.1/scoreboard");
        placar.getParentFile().mkdirs();
        // Three events: one finished two hours ago, one starts in four hours and one has been live
        // for half an hour; only the last two should be listed.
        Files.write(placar.toPath(), ("{\"leagues\":[{\"name\":\"Brasileirão\"}],\"events\":["
                + evento("post", agora - 2 * HORA, "Grêmio", "Inter", "ESPN") + ","
                + evento("pre", agora + 4 * HORA, "Santos", "Bahia", "ESPN") + ","
                + evento("in", agora - HORA / 2, "Flamengo", "Palmeiras", "Premiere/Globo") + "]}").getBytes(StandardCharsets.UTF_8));
        new File(pasta, "mirror").mkdir();
        // The catalogue holds a single channel whose name matches the first of the live event's
        // slash-joined broadcast names.
        Files.writeString(new File(pasta, "mirror/catalogo.txt").toPath(), "Premiere|https://tv.example/premiere.m3u8\n");
        // A master playlist with one 640x360 variant, giving the preview player a stream to become
        // ready on.
        Files.writeString(new File(pasta, "premiere.m3u8").toPath(), "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=900000,RESOLUTION=640x360\nsd.m3u8\n");
        try (TestServer s = TestServer.serve(pasta)) {
            UpdateCheckTaskKt.refreshCatalogs(RuntimeEnvironment.getApplication(), true);
            TestServer.keyMode();
            EventosActivity a = Robolectric.buildActivity(EventosActivity.class).setup().get();
            // Both conditions are awaited, so the focus assertion below does not race the first
            // layout.
            TestServer.waitFor(() -> a.loaded && a.getWindow().getDecorView().findFocus() != null);
            assertEquals(List.of("Ao vivo", "Flamengo x Palmeiras", "Hoje", "Santos x Bahia"), TestServer.texts(a.filas, R.id.filaTitulo, R.id.capaTitulo));
            assertEquals("2 eventos, 1 ao vivo", TestServer.text(a, R.id.destaqueTexto));
            View foco = a.getWindow().getDecorView().findFocus();
            assertEquals("Flamengo x Palmeiras", ((TextView) foco.findViewById(R.id.capaTitulo)).getText().toString());

            EventosHighlightView destaque = a.destaque;
            // Advancing the main looper by five seconds fires the header's delayed preview for the
            // focused card.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            TestServer.waitFor(() -> TestServer.ready(destaque.getPlayer()));
            assertTrue(Servidor.pedidos.contains("/premiere.m3u8"));
            assertTrue(TestServer.text(a, R.id.destaqueMeta).startsWith("Flamengo x Palmeiras  ·  Premiere  ·  "));

            assertTrue(((View) TestServer.find(a.filas, "Santos x Bahia").getParent()).requestFocus()); // ESPN is not in the catalogue
            // Six seconds cover the same delay for the newly focused card; with no catalogue
            // match, the player is released and its view hidden.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertNull(destaque.getPlayer());
            assertEquals(View.GONE, destaque.getPlayerView().getVisibility());
            assertTrue(TestServer.text(a, R.id.destaqueMeta).startsWith("Santos x Bahia  ·  ESPN  ·  "));
            assertEquals("Brasileirão · OK para assistir", TestServer.text(a, R.id.destaqueDescricao));
            // Passing the path as the message makes a failure name the request that should not
            // have been made.
            for (String pedido : Servidor.pedidos) {
                assertFalse(pedido, pedido.startsWith("/mirror/streams/") || pedido.startsWith("/3/"));
            }
        }
    }

    /** No scoreboard can be read (every league 404): the header shows eventos_erro. */
    @Test
    public void falhaMostraErro() throws Exception {
        try (TestServer s = TestServer.serve("events")) {
            EventosActivity a = Robolectric.buildActivity(EventosActivity.class).setup().get();
            TextView texto = a.findViewById(R.id.destaqueTexto);
            // Waits for any header text, then checks that it is the error string and that the
            // screen never reached loaded.
            TestServer.waitFor(() -> texto.getText().length() > 0);
            assertEquals(a.getString(R.string.eventos_erro), texto.getText().toString());
            assertFalse(a.loaded);
        }
    }

    private static String evento(String estado, long inicio, String casa, String fora, String canal) {
        // Start times are cut to minute precision, an ISO date with hours and minutes followed by
        // Z; estado is one of pre, in or post.
        return "{\"competitions\":[{\"date\":\"" + Instant.ofEpochMilli(inicio).toString().substring(0, 16) + "Z\","
                + "\"status\":{\"type\":{\"state\":\"" + estado + "\",\"shortDetail\":\"2º tempo\"}},\"competitors\":["
                + "{\"homeAway\":\"home\",\"score\":\"1\",\"team\":{\"displayName\":\"" + casa + "\"}},"
                + "{\"homeAway\":\"away\",\"score\":\"0\",\"team\":{\"displayName\":\"" + fora + "\"}}],"
                + "\"broadcasts\":[{\"names\":[\"" + canal + "\"]}]}]}";
    }
}
