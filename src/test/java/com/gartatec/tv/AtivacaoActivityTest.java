/*
 * Drives the activation screen under Robolectric, first against the server of fixture folder
 * "net", which refuses every code, and then against a port where nothing listens. Each test fixes
 * ANDROID_ID to "tv-teste" so the device anchor is known. A test then either types a code and
 * presses the button with the D-pad, or writes licenca.json with guardar and lets the screen's
 * start-up judge it. Servidor.pedidos records what reached the server, so a test can check the
 * posted body or prove that no request was made.
 */
package com.gartatec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import java.io.File;
import java.net.ServerSocket;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.Servidor;
import unnamed.Log2;

/** Activation with a code, and the stored licence's rules (the licence server stand-in always refuses). */
@RunWith(RobolectricTestRunner.class)
public class AtivacaoActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final File licenca = new File(app.getFilesDir(), "licenca.json");
    /**
     * Captured when the test object is built, so tearDown can put back the handler that was in
     * place before the activity replaced it.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void setUp() {
        // This is the anchor the activity posts and compares with the stored licence; the
        // "tv-teste" expected in the body and written by guardar must match it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-teste");
        TestServer.prefs().edit().putBoolean("connect", false).commit();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before); // a start-up installs the crash handler
    }

    @Test
    public void codigoDe15VaiSemPontuacaoEARecusaDestravaOCampo() throws Exception {
        try (TestServer s = TestServer.serve("net")) {
            TestServer.keyMode();
            AtivacaoActivity a = Robolectric.buildActivity(AtivacaoActivity.class).setup().get();
            assertEquals(a.getString(R.string.ativacao_dica), a.status.getText().toString());

            // Twelve letters and digits are fewer than fifteen, so the screen asks for the code
            // again and keeps the field editable; the single recorded request below shows that
            // nothing was sent here.
            a.codigo.setText("abcd-1234-efgh");
            ativar(a);
            assertEquals(a.getString(R.string.ativacao_informe), a.status.getText().toString());
            assertTrue(a.codigo.isEnabled());

            // Spaces and dots are dropped and letters are upper-cased, so the 15 characters show
            // as ABCDE-12345-FGHIJ, while the request carries them without hyphens.
            a.codigo.setText("abcde 12345.fghij");
            ativar(a);
            assertEquals("ABCDE-12345-FGHIJ", a.codigo.getText().toString());
            // The field is locked while the request runs; waitFor polls until the refusal unlocks
            // it again.
            assertFalse(a.codigo.isEnabled());
            TestServer.waitFor(() -> a.codigo.isEnabled());
            assertEquals("Licença recusada: este é o servidor local de testes.", a.status.getText().toString());
            assertTrue(a.botao.isEnabled());
            assertEquals(View.GONE, a.progresso.getVisibility());
            assertTrue(a.codigo.isFocused());

            assertEquals(1, Servidor.pedidos.size());
            // Each recorded entry is the path, a space and then the body, so cutting off that
            // prefix leaves the JSON the activity posted.
            JSONObject corpo = new JSONObject(Servidor.pedidos.get(0).substring("/api/activate ".length()));
            assertEquals("ABCDE12345FGHIJ", corpo.getString("code"));
            assertEquals("tv-teste", corpo.getString("device_anchor"));
        }
    }

    @Test
    public void licencaVencidaOuDeOutraTvNaoPassa() throws Exception {
        long agora = System.currentTimeMillis();
        try (TestServer s = TestServer.serve("net")) {
            // another TV's licence is removed without asking the server
            guardar("outra-tv", agora + 86_400_000L, 0);
            // The token is still valid for a day, yet the anchor mismatch decides on its own: the
            // file is deleted and the server sees nothing.
            AtivacaoActivity a = Robolectric.buildActivity(AtivacaoActivity.class).setup().get();
            assertEquals(a.getString(R.string.ativacao_dica), a.status.getText().toString());
            assertFalse(licenca.exists());
            assertTrue(Servidor.pedidos.isEmpty());
        }
        // the server out of reach: only a licence still valid on both ends passes (offline grace)
        try (ServerSocket livre = new ServerSocket(0)) {
            // Binding port 0 takes a free port, and closing the socket leaves nothing listening
            // there, so the activity's calls to this address fail to connect.
            System.setProperty("gartatec.servidor", "http://127.0.0.1:" + livre.getLocalPort());
        }
        try {
            // The token is valid for a day but license_exp passed a second ago, so with no server
            // the screen stays on activation and still keeps the file.
            guardar("tv-teste", agora + 86_400_000L, agora - 1000);
            AtivacaoActivity a = Robolectric.buildActivity(AtivacaoActivity.class).setup().get();
            TestServer.waitFor(() -> a.codigo.isEnabled());
            assertTrue(a.status.getText().toString().startsWith("Não foi possível falar com o servidor."));
            assertNull(shadowOf(a).getNextStartedActivity());
            assertTrue(licenca.exists());

            // The token is ten minutes ahead and license_exp is 0; this one is accepted offline,
            // so the screen starts EscolhaActivity and finishes.
            guardar("tv-teste", agora + 600_000L, 0);
            AtivacaoActivity b = Robolectric.buildActivity(AtivacaoActivity.class).setup().get();
            TestServer.waitFor(b::isFinishing);
            assertEquals(EscolhaActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Cleared in finally, so later tests no longer see the dead address even when an
            // assertion here fails.
            System.clearProperty("gartatec.servidor");
        }
    }

    /** Presses the button as the remote does. */
    private static void ativar(AtivacaoActivity a) {
        // DPAD_CENTER acts on whatever view holds focus, so focus is moved to the button first.
        a.botao.requestFocus();
        TestServer.press(a, KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** Writes licenca.json the way LicenseHelper.saveActivation does. */
    private void guardar(String anchor, long tokenExp, long licenseExp) throws Exception {
        // writeFile's result is asserted so that a failed write cannot pass for a licence the
        // screen rejected.
        assertTrue(Log2.writeFile(app, "licenca.json", new JSONObject().put("token", "tk").put("device_secret", "segredo")
                .put("device_anchor", anchor).put("token_exp", tokenExp).put("license_exp", licenseExp)
                .put("checked_at", System.currentTimeMillis()).toString()));
    }
}
