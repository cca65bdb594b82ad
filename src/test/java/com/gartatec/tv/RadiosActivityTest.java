/*
 * Checks that RadiosActivity first shows its cached radio file, replaces it with the server's list
 * only when the two differ, and plays a chosen radio. The cache file is written before the
 * activity is created. primeiraLista then steps the main looper to catch the cached list before
 * the download lands. After that it moves the activity to visible and waits for the activity
 * scope's coroutines to end. A second activity, created once the cache matches the server, must
 * keep the very list object it showed first.
 */
package com.gartatec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.Lifecycles;
import unnamed.NamedLink;

@RunWith(RobolectricTestRunner.class)
public class RadiosActivityTest {

    /** The cached list first; the downloaded list redrawn only when it differs; a chosen radio plays. */
    @Test
    public void listaERedesenhaSoQuandoMuda() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "radios.txt");
        // One radio in name|url form, different from the server's two radios, so the list has to
        // be redrawn.
        Files.write(cache.toPath(), "Velha|https://radio-host.example/velha.mp3\n".getBytes(StandardCharsets.UTF_8));
        try (TestServer s = TestServer.serve("events")) {
            ActivityController<RadiosActivity> c = Robolectric.buildActivity(RadiosActivity.class).create();
            assertEquals("[Velha]", nomes(primeiraLista(c)));
            RadiosActivity a = c.get();
            assertEquals("[Rádio Um, Rádio Dois]", nomes(a.getRadios()));
            ViewGroup lista = a.findViewById(R.id.radioLista);
            List<String> vistos = new ArrayList<>();
            for (int i = 0; i < lista.getChildCount(); i++) {
                vistos.add(((TextView) lista.getChildAt(i).findViewById(R.id.capaTitulo)).getText().toString());
            }
            assertEquals("[Rádio Um, Rádio Dois]", vistos.toString());
            lista.getChildAt(1).performClick();
            assertEquals("AO VIVO  ·  Rádio Dois", TestServer.text(a, R.id.radioTocando));

            // the cache now holds the server's list: the same list is not drawn again
            ActivityController<RadiosActivity> d = Robolectric.buildActivity(RadiosActivity.class).create();
            List<NamedLink> primeira = primeiraLista(d);
            // The check is for the same instance, not just equal contents, which shows the
            // downloaded list was not put in place of the cached one.
            assertSame(primeira, d.get().getRadios());
        }
    }

    /** Runs the main thread one task at a time until the first list is shown, then lets loadRadios end. */
    private static List<NamedLink> primeiraLista(ActivityController<RadiosActivity> c) throws InterruptedException {
        RadiosActivity a = c.get();
        // A 5 ms pause between tasks lets the background load make progress. The 30 s deadline
        // turns a list that never appears into a failure instead of a hang.
        for (long fim = System.currentTimeMillis() + 30_000; a.getRadios().isEmpty(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > fim) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        List<NamedLink> primeira = a.getRadios();
        c.start().resume().visible();
        // loadRadios runs as a child of the activity's coroutine scope, so once the scope has no
        // children the download and any redraw are done.
        TestServer.waitFor(() -> !JobKt.getJob(Lifecycles.scopeOf(a).getCoroutineContext()).getChildren().iterator().hasNext());
        return primeira;
    }

    private static String nomes(List<NamedLink> radios) {
        List<String> nomes = new ArrayList<>();
        for (NamedLink r : radios) nomes.add(r.name);
        return nomes.toString();
    }
}
