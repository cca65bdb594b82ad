/*
 * Tests the programme guide screen and its schedule parser. The screen test writes a four-channel
 * catalogue into the app's files folder and clears CatalogCache so the catalogue is read again. It
 * then serves fixture folder "events" and checks the covers' genre lines, which genre files were
 * requested, and the programmes listed for a focused channel. The parser test reads a fixture page
 * from resources and compares each parsed ProgramEvent as title, start, end and description. The
 * default zone and the catalogue cache are put back after each test, since both are process-wide.
 */
package com.gartatec.tv;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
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
import unnamed.CatalogCache;
import unnamed.ProgramEvent;
import unnamed.ScheduleParser;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class GradeActivityTest {
    private final TimeZone fuso = TimeZone.getDefault();

    @After
    public void restaura() {
        TimeZone.setDefault(fuso);
        CatalogCache.items = Collections.emptyList();
    }

    /** Covers with their genres (one request per alias, none without one), then the focused channel's programmes. */
    @Test
    public void mostraGenerosEProgramas() throws Exception {
        // A fixed UTC-3 zone makes the guide's HH:mm times the same whatever zone the machine
        // uses.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:00"));
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "catalogo.txt").toPath(),
                ("Band SP|Abertos|https://stream-host.example/band-sp.m3u8\n"
                        + "Band MG (alt)|Abertos|https://stream-host.example/band-mg.m3u8\n"
                        + "Globo|Abertos|https://stream-host.example/globo.m3u8\n"
                        + "Canal Sem Guia|Outros|https://stream-host.example/sem-guia.m3u8\n").getBytes(StandardCharsets.UTF_8));
        CatalogCache.items = Collections.emptyList(); // read once per process: make it read this one
        try (TestServer s = TestServer.serve("events")) {
            TestServer.keyMode();
            GradeActivity a = Robolectric.buildActivity(GradeActivity.class).setup().get();
            TestServer.waitFor(() -> TestServer.texts(a.capas, R.id.capaInfo).contains("Jornalismo"));
            // The first two covers show the genre from their shared file; the last two show none.
            assertEquals(List.of("Jornalismo", "Jornalismo", "", ""), TestServer.texts(a.capas, R.id.capaInfo));
            List<String> generos = new ArrayList<>();
            for (String p : Servidor.pedidos) if (p.startsWith("/generos/")) generos.add(p);
            Collections.sort(generos);
            // Sorting keeps the check independent of the order in which requests arrived; the
            // first two entries yield a single request.
            assertEquals(List.of("/generos/band.txt", "/generos/globo-sp.txt"), generos);

            // Focusing the second cover loads that channel's programmes into gradeProgramas.
            a.capas.getChildAt(1).requestFocus();
            ViewGroup programas = a.findViewById(R.id.gradeProgramas);
            TestServer.waitFor(() -> programas.getChildCount() > 0);
            assertEquals("Band MG (alt)", TestServer.text(a, R.id.gradeCanal));
            // Times are shown in the pinned zone: the parser's 23:00Z becomes 20:00 at UTC-3, and
            // likewise 21:00 and 23:00 for the next two.
            assertEquals(List.of("20:00  Jornal & Cia", "21:00  Novela", "23:00  Futebol"),
                    TestServer.texts(programas));
        }
    }

    /** Listed times + 3 h; an end past the next start cut to it; same start and one-letter titles dropped. */
    @Test
    public void parseScheduleLeAPagina() throws Exception {
        String pagina;
        try (InputStream in = getClass().getResourceAsStream("/events/programacao/band")) {
            pagina = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> lidos = new ArrayList<>();
        for (Object o : ScheduleParser.parseSchedule(pagina)) {
            ProgramEvent p = (ProgramEvent) o;
            lidos.add(p.title + " " + Instant.ofEpochMilli(p.start) + " " + Instant.ofEpochMilli(p.end) + " " + p.description);
        }
        // Jornal & Cia ends exactly at the next start; a missing description appears as the text
        // null through string concatenation.
        assertEquals(List.of(
                "Jornal & Cia 2099-01-01T23:00:00Z 2099-01-02T00:00:00Z Notícias",
                "Novela 2099-01-02T00:00:00Z 2099-01-02T00:30:00Z null",
                "Futebol 2099-01-02T02:00:00Z 2099-01-02T02:45:00Z null"), lidos);
    }
}
