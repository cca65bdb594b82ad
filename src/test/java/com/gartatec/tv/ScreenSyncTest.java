package com.gartatec.tv;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Socket;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.LifecycleWatcher;
import unnamed.ScreenSync;

/** GartaTec Connect: the phone remote's server, reached on 127.0.0.1:8999 by a plain socket. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSyncTest {
    private Socket phone;
    private DataInputStream in;

    @Before
    public void setUp() {
        TestServer.prefs();
        ScreenSync.stop(); // a server another test left running would answer for another application
        ScreenSync.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws IOException {
        if (phone != null) phone.close();
        ScreenSync.stop();
        // host and currentActivity are statics, so if they stayed set the next test would see this
        // test's screen.
        ScreenSync.host = null;
        GartaTecApp.currentActivity = null;
    }

    @Test
    public void infoOptionsUnknownPathAndHandshake() throws Exception {
        String info = http("GET /info HTTP/1.1\r\n\r\n");
        assertTrue(info.startsWith("HTTP/1.1 200 OK"));
        // The JSON body starts after the blank line that ends the headers. Its id must equal the
        // one kept in the "connect" preferences.
        JSONObject json = new JSONObject(info.substring(info.indexOf("\r\n\r\n") + 4));
        assertEquals(8999, json.getInt("port"));
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences("connect", 0).getString("id", null),
                json.getString("id"));
        assertTrue(http("OPTIONS /info HTTP/1.1\r\n\r\n").startsWith("HTTP/1.1 204 "));
        assertTrue(http("GET /nada HTTP/1.1\r\n\r\n").startsWith("HTTP/1.1 404 "));
        // the key and answer of RFC 6455's example
        assertTrue(upgrade().contains("\r\nSec-WebSocket-Accept: s3pPLMBiTxaQ9kYGzzhZRbK+xOo=\r\n"));
    }

    @Test
    public void pairedPhoneDrivesTheSearchScreen() throws Exception {
        try (TestServer s = TestServer.serve("busca")) {
            // as AtivacaoActivity.abrirEscolha does: the watcher keeps GartaTecApp.currentActivity
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new LifecycleWatcher((byte) 2));
            BuscaActivity a = Robolectric.buildActivity(BuscaActivity.class).setup().get();
            TestServer.keyMode();

            upgrade();
            send("{\"t\":\"search\",\"text\":\"antes\"}"); // before pairing: ignored
            send("{\"t\":\"hello\",\"id\":\"cel1\",\"name\":\"Moto G\"}");
            AlertDialog pedido = dialog(null);
            assertTrue(shadowOf(pedido).getMessage().toString().contains("Moto G"));
            pedido.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // A refusal is answered with a denied frame, and the server then closes the socket, so
            // the next read reaches end of stream.
            assertEquals("{\"t\":\"denied\"}", frame());
            assertEquals(-1, in.read());

            // This is a fresh connection and a new hello. dialog(pedido) waits for a new dialog
            // instead of returning the one already refused.
            upgrade();
            send("{\"t\":\"hello\",\"id\":\"cel1\",\"name\":\"Moto G\"}");
            dialog(pedido).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // After acceptance the TV sends state frames, and the first one has an empty
            // searchText because nothing has been typed.
            assertTrue(frame("\"t\":\"state\"").contains("\"searchText\":\"\""));

            // A search message sets the screen's term, and the server echoes it in a later state
            // frame. That frame is awaited before the view is read.
            send("{\"t\":\"search\",\"text\":\"globo\"}");
            frame("\"searchText\":\"globo\"");
            assertEquals("globo", a.termoView.getText().toString());

            ViewGroup teclas = a.findViewById(R.id.buscaTeclas);
            assertTrue(teclas.getChildAt(0).requestFocus());
            // Key code 22 is Android's KEYCODE_DPAD_RIGHT, so focus moves from the first key to
            // the second.
            send("{\"t\":\"key\",\"code\":22}");
            View b = teclas.getChildAt(1);
            TestServer.waitFor(b::isFocused);
        }
    }

    /** A hello that nobody answers: after 60 s the phone is refused and the pairing dialog is gone. */
    @Test
    public void unansweredPairingIsRefusedAndItsDialogClosed() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new LifecycleWatcher((byte) 2));
        Robolectric.buildActivity(AjustesActivity.class).setup();
        upgrade();
        send("{\"t\":\"hello\",\"id\":\"cel2\",\"name\":\"Moto E\"}");
        AlertDialog pedido = dialog(null);
        // 61 s of real sleep covers the 60 s limit with one second to spare. The denied frame is
        // read first, and the dialog's state is checked only after TestServer.idle.
        Thread.sleep(61_000);
        assertEquals("{\"t\":\"denied\"}", frame());
        TestServer.idle();
        assertFalse(pedido.isShowing());
    }

    private static String http(String request) throws IOException {
        // readAllBytes returns only at end of stream, so this depends on the server closing the
        // connection after each plain HTTP answer.
        try (Socket socket = new Socket("127.0.0.1", 8999)) {
            socket.getOutputStream().write(request.getBytes(UTF_8));
            return new String(socket.getInputStream().readAllBytes(), UTF_8);
        }
    }

    /** Opens the phone's WebSocket; returns the answer's head. */
    private String upgrade() throws IOException {
        phone = new Socket("127.0.0.1", 8999);
        // A 10 s read timeout makes a missing reply fail the test instead of blocking it.
        phone.setSoTimeout(10_000);
        in = new DataInputStream(phone.getInputStream());
        phone.getOutputStream().write(("GET / HTTP/1.1\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Key: dGhlIHNhbXBsZSBub25jZQ==\r\n\r\n").getBytes(UTF_8));
        // The head is read one byte at a time up to the blank line, so no byte of the first frame
        // is consumed along with the headers.
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) head.append((char) in.read());
        return head.toString();
    }

    /** One masked text frame, as a browser sends it. */
    private void send(String text) throws IOException {
        byte[] data = text.getBytes(UTF_8);
        byte[] frame = new byte[data.length + 6];
        // 0x81 is FIN plus the text opcode. The second byte sets the mask bit and holds the length
        // in its low 7 bits, so only payloads of up to 125 bytes fit. For the 29-byte search for
        // globo that byte is 0x9D, the four mask bytes follow, and the frame is 35 bytes long.
        frame[0] = (byte) 0x81;
        frame[1] = (byte) (0x80 | data.length);
        byte[] mask = {1, 2, 3, 4};
        System.arraycopy(mask, 0, frame, 2, 4);
        // Each payload byte is XORed with mask[i % 4], because frames from client to server must
        // be masked.
        for (int i = 0; i < data.length; i++) frame[i + 6] = (byte) (data[i] ^ mask[i % 4]);
        phone.getOutputStream().write(frame);
    }

    /** The next text frame from the TV (the main looper runs while it is awaited). */
    private String frame() throws IOException {
        TestServer.waitFor(() -> {
            try {
                return in.available() > 0;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // The first byte (FIN and opcode) is skipped. Server frames are unmasked, so the second
        // byte is the length, and a value of 126 means a 16-bit length follows.
        in.readUnsignedByte();
        int length = in.readUnsignedByte();
        byte[] data = new byte[length == 126 ? in.readUnsignedShort() : length];
        in.readFully(data);
        return new String(data, UTF_8);
    }

    /** The first frame that contains {@code part}. */
    private String frame(String part) throws IOException {
        String text;
        // Frames that do not contain part are discarded, so state updates sent in between do not
        // disturb the test.
        do {
            text = frame();
        } while (!text.contains(part));
        return text;
    }

    /** The pairing dialog shown after {@code older}. */
    private static AlertDialog dialog(Dialog older) {
        // Both conditions are needed: the latest dialog is null before any dialog is shown, and it
        // equals older until the new one appears.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != older && ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
