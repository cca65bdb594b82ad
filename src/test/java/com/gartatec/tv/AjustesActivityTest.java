/*
 * Robolectric tests that drive the settings screen through its real views. Each test opens the
 * activity, idles the main looper, then reads rows back as "title: value" strings or clicks them.
 * Menu choices are made by finding the option text in the latest dialog and clicking its nearest
 * clickable ancestor. setUp calls TestServer.prefs and zeroes CatalogCache.lastRefresh. tearDown
 * cancels the sleep timer so its callbacks on the static main Handler do not carry into the next
 * test. The last test checks that EscolhaActivity forwards its whole intent to the screen chosen
 * in "abrirEm".
 */
package com.gartatec.tv;

import static com.gartatec.tv.TestServer.find;
import static com.gartatec.tv.TestServer.idle;
import static com.gartatec.tv.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppPrefs;
import unnamed.CatalogCache;
import unnamed.LifecycleWatcher;
import unnamed.ScreenSync;
import unnamed.TimeoutScheduler;

/** Settings screen: rows and values, menus, toggles, sleep timer, "Sobre", Back; the EscolhaActivity chooser. */
@RunWith(RobolectricTestRunner.class)
public class AjustesActivityTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.prefs();
        CatalogCache.lastRefresh = 0;
    }

    @After
    public void tearDown() {
        // TimeoutScheduler is static and posts to the main Handler, so a timer left running would
        // fire during a later test.
        TimeoutScheduler.cancel();
    }

    static AjustesActivity abrir() {
        // setup runs create, start, resume and visible; idle then runs posted work so the list is
        // filled.
        AjustesActivity a = Robolectric.buildActivity(AjustesActivity.class).setup().get();
        idle();
        return a;
    }

    @Test
    public void linhasComValoresESobre() {
        // apply updates the in-memory preferences at once, so the activity opened next already
        // reads these values.
        AppPrefs.prefs.edit().putBoolean("connect", false).putInt("legenda", 2).putString("upscaling", "4k")
                .putString("abrirEm", "radios").apply();
        AjustesActivity a = abrir();
        // List index is the child position; later tests use 1, 3, 10, 11 and 15 for the audio,
        // skip-intro, timer, Connect and telemetry rows.
        assertEquals(Arrays.asList("Reprodução", "Versão do áudio: Dublado", "Próximo episódio automático: Ligado",
                "Pular abertura: Desligado", "Tamanho da legenda: Grande", "Fundo da legenda: Ligado",
                "Economia de dados: Desligado", "Upscaling: 4K", "Geral", "Abrir em: Rádios",
                "Desligar automaticamente: Desligado", "GartaTec Connect: Desligado", "Sistema",
                "Verificar atualização: v1.0.3", "Recarregar listas: ", "Telemetria anônima: Ligado"), linhas(a));
        // No telemetry id is stored yet, so the ID shows a dash.
        assertEquals("GartaTec TV 1.0.3 · ID —", text(a, R.id.ajustesSobre));

        app.getSharedPreferences("telemetria", 0).edit().putString("id", "abcdef0123-45").apply();
        // The shown ID is the first eight characters upper-cased: abcdef0123-45 gives ABCDEF01.
        assertEquals("GartaTec TV 1.0.3 · ID ABCDEF01", text(abrir(), R.id.ajustesSobre));
    }

    @Test
    public void versaoPeloMenuEToggles() {
        AjustesActivity a = abrir();
        // Clicking a value row opens its menu, and escolher picks from it.
        linha(a, "Versão do áudio").performClick();
        escolher("Legendado");
        // Picking Legendado stores "leg" under "versao" and re-renders row 1.
        assertEquals("leg", AppPrefs.prefs.getString("versao", null));
        assertEquals("Versão do áudio: Legendado", linhas(a).get(1));

        // a value row is focusable and clicked with the D-pad's centre key
        TestServer.keyMode();
        assertTrue(linha(a, "Pular abertura").requestFocus());
        TestServer.press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        // The toggle flips the stored boolean, here from the default false to true.
        assertTrue(AppPrefs.prefs.getBoolean("pular", false));
        assertEquals("Pular abertura: Ligado", linhas(a).get(3));

        linha(a, "Telemetria anônima").performClick();
        // Idle so the click's posted work finishes before the preference is read.
        idle();
        // The true default makes the assertion fail if nothing was written.
        assertFalse(app.getSharedPreferences("telemetria", 0).getBoolean("ativa", true));
        assertEquals("Telemetria anônima: Desligado", linhas(a).get(15));
    }

    /** Port 8999 taken by another program: Connect is on, its server does not run, and the row shows no address. */
    @Test
    public void connectSemServidorNaoMostraEndereco() throws Exception {
        // Stops any server left running so this start has to bind the port itself.
        ScreenSync.stop();
        // Holding the port open makes the server's bind fail; try-with-resources frees it
        // afterwards.
        try (ServerSocket outro = new ServerSocket(ScreenSync.PORT)) {
            ScreenSync.start(app);
            // Row 11 still reads Ligado, the stored setting, with no address after it.
            assertEquals("GartaTec Connect: Ligado", linhas(abrir()).get(11));
        }
    }

    @Test
    public void timerDeDesligar() {
        ((GartaTecApp) app).registerActivityLifecycleCallbacks(new LifecycleWatcher((byte) 2));
        AjustesActivity a = abrir();
        linha(a, "Desligar automaticamente").performClick();
        escolher("30 min");
        // Choosing "30 min" starts the timer with 30 minutes.
        assertEquals(30, TimeoutScheduler.minutes);
        assertEquals("Desligar automaticamente: Desliga em 30 min", linhas(a).get(10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(615)); // label re-read every 30 s, minutes rounded up
        // At 615 s, 1,185 s remain, which rounds up to 20 min; the tick at 600 s has already
        // re-read the label.
        assertEquals("Desligar automaticamente: Desliga em 20 min", linhas(a).get(10));

        linha(a, "Desligar automaticamente").performClick();
        escolher("Desligado");
        // Choosing Desligado cancels, which zeroes scheduledAt and removes both posted tasks.
        assertEquals(0L, TimeoutScheduler.scheduledAt);
        assertEquals("Desligar automaticamente: Desligado", linhas(a).get(10));
        // 31 minutes passes the old 30-minute deadline, showing the removed timeout no longer
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertFalse(a.isFinishing());

        linha(a, "Desligar automaticamente").performClick();
        escolher("30 min");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        // timeoutTask's finishAffinity finishes the current activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void voltarFecha() {
        AjustesActivity a = abrir();
        // Back on the settings screen finishes it.
        TestServer.press(a, KeyEvent.KEYCODE_BACK);
        assertTrue(a.isFinishing());
    }

    @Test
    public void escolhaAbreATelaDeAbrirEm() {
        // The extra x checks that extras are carried over, not just the action and data.
        Intent origem = new Intent(Intent.ACTION_VIEW, Uri.parse("gartatec://canal/1")).putExtra("x", 7);
        Activity e = Robolectric.buildActivity(EscolhaActivity.class, origem).create().get();
        Intent aberta = shadowOf(e).getNextStartedActivity();
        // With the starting preferences, the chooser forwards to MainActivity.
        assertEquals(MainActivity.class.getName(), aberta.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, aberta.getAction());
        assertEquals("gartatec://canal/1", aberta.getDataString());
        assertEquals(7, aberta.getIntExtra("x", 0));
        // The chooser finishes itself after forwarding.
        assertTrue(e.isFinishing());

        // With abrirEm set to eventos, the same intent goes to EventosActivity instead.
        AppPrefs.prefs.edit().putString("abrirEm", "eventos").apply();
        e = Robolectric.buildActivity(EscolhaActivity.class, origem).create().get();
        assertEquals(EventosActivity.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each row of the list as "title" (header) or "title: value". */
    private static List<String> linhas(AjustesActivity a) {
        // Idle first so the rows show the latest values.
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.lista.getChildCount(); i++) {
            View row = a.lista.getChildAt(i);
            // Headers are bare TextViews; value rows are groups whose first two children are the
            // title and value texts.
            out.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : ((TextView) ((ViewGroup) row).getChildAt(0)).getText() + ": "
                    + ((TextView) ((ViewGroup) row).getChildAt(1)).getText());
        }
        return out;
    }

    static View linha(AjustesActivity a, String titulo) {
        // find locates the title TextView, and its parent is the row that takes clicks.
        return (View) find(a.lista, titulo).getParent();
    }

    /** Picks an option in the side panel the menu just opened. */
    private static void escolher(String opcao) {
        idle();
        // The side panel is shown as a dialog, so the latest dialog is the one the menu just
        // opened.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), opcao);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }
}
