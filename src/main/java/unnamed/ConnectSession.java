/*
 * Serves one phone over a socket whose streams already carry WebSocket frames. serve reads frames
 * on the calling thread, answers close and ping itself, rebuilds text messages and passes each one
 * to handle. handle lets only a hello through until pair succeeds, and after that messages go to
 * ScreenSync.DISPATCH. Outgoing frames use one shared daemon sender thread. close may come from
 * any thread and ends serve by closing the socket under its blocking read.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One phone's WebSocket: reads its masked frames, pairs it through the approval dialog on its hello,
 * then hands each JSON message to ScreenSync.DISPATCH on the UI thread.
 */
public final class ConnectSession {
    /**
     * A 1 MiB limit, checked both on a single frame's length and on a rebuilt message.
     */
    private static final int MAX_MESSAGE = 1 << 20;
    /**
     * One daemon thread shared by all sessions keeps queued frames in order and does not keep the
     * process alive.
     */
    private static final Executor SENDER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "connect-envio");
        thread.setDaemon(true);
        return thread;
    });

    public final Socket socket;
    public final OutputStream output;
    private final DataInputStream input;
    public volatile String clientId;
    public volatile boolean approved;
    private volatile boolean closed;

    public ConnectSession(Context context, Socket socket, InputStream input, OutputStream output) {
        this.socket = socket;
        this.input = new DataInputStream(input);
        this.output = output;
    }

    /** Runs until the phone closes, the socket fails or close() is called; closes the socket. */
    public void serve() {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        boolean inText = false;
        try {
            // A read blocks at most 120 s; the resulting SocketTimeoutException lands in the catch
            // below, so a phone silent for two minutes is dropped.
            socket.setSoTimeout(120000);
            while (!closed) {
                int head = input.readUnsignedByte();
                int second = input.readUnsignedByte();
                // Bit 128 of the first byte is FIN and its low four bits are the opcode. The
                // second byte holds the mask bit (128) and a 7-bit length, where 126 and 127
                // announce a 16- or 64-bit length, so 0x85 means masked with 5 bytes.
                int opcode = head & 15;
                long length = second & 127;
                if (length == 126) {
                    length = input.readUnsignedShort();
                } else if (length == 127) {
                    length = input.readLong();
                }
                // A 64-bit length with its top bit set reads as negative; it is rejected along
                // with oversized lengths, which closes the session.
                if (length < 0 || length > MAX_MESSAGE) {
                    return;
                }
                byte[] mask = new byte[4];
                // An unmasked frame leaves the key as zeros, so the XOR below changes nothing.
                if ((second & 128) != 0) {
                    input.readFully(mask);
                }
                byte[] data = new byte[(int) length];
                input.readFully(data);
                for (int i = 0; i < data.length; i++) {
                    // Byte i is XORed with key byte i mod 4.
                    data[i] ^= mask[i & 3];
                }
                if (opcode == 8) {
                    // A close frame is answered with an empty close frame before the loop ends.
                    writeFrame(0x88, new byte[0]);
                    return;
                } else if (opcode == 9) {
                    // A ping is answered with a pong carrying the same payload.
                    writeFrame(0x8A, data);
                } else if (opcode == 1 || (opcode == 0 && inText)) {
                    inText = true;
                    message.write(data);
                    if (message.size() > MAX_MESSAGE) {
                        return;
                    }
                    // On FIN the buffered bytes are decoded as UTF-8, and the buffer is reset
                    // before handle runs, so the next message starts empty.
                    if ((head & 128) != 0) {
                        inText = false;
                        String text = new String(message.toByteArray(), StandardCharsets.UTF_8);
                        message.reset();
                        handle(text);
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            close();
        }
    }

    /**
     * Invalid JSON is dropped with no reply; t is read with optString, so a missing type becomes
     * empty.
     */
    private void handle(String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        String type = json.optString("t");
        // Before approval every message except hello is dropped. pair runs on this reader thread
        // and blocks it, so no frames, pings included, are read while the dialog is open.
        if (!approved) {
            if ("hello".equals(type)) {
                pair(json);
            }
            return;
        }
        // Runs on the UI thread as TaskRunnable kind 29, with a Payload of the type, the JSON and
        // this session.
        ScreenSync.mainHandler.post(new TaskRunnable(ScreenSync.DISPATCH, new Payload(type, json, this), (byte) 29));
    }

    /** Asks on the TV (kind 8) and waits up to 60 s; no answer counts as a refusal and takes the dialog down. */
    private void pair(JSONObject hello) {
        // name defaults to "Celular" and id defaults to name, so phones that send no id are told
        // apart only by their name.
        String name = hello.optString("name", "Celular");
        String id = hello.optString("id", name);
        ApprovalCallback callback = new ApprovalCallback();
        ScreenSync.mainHandler.post(new TaskRunnable(name, callback, (byte) 8));
        if (!callback.await(60000L)) {
            ScreenSync.mainHandler.post(() -> {
                if (callback.dialog != null) {
                    callback.dialog.dismiss();
                }
            });
            // The denial is run directly on this thread instead of being queued, so it is written
            // before close() below shuts the socket.
            new TaskRunnable(this, "{\"t\":\"denied\"}", (byte) 9).run();
            close();
            return;
        }
        // An older connection of the same phone is dropped without a disconnect notice.
        for (ConnectSession session : ScreenSync.sessions) {
            if (session != this && id.equals(session.clientId)) {
                session.clientId = null;
                session.close();
            }
        }
        // approved is volatile and written last, so a thread that sees it true also sees clientId
        // and the clients entry.
        clientId = id;
        ScreenSync.clients.put(id, new RemoteUser(name));
        approved = true;
        try {
            send(new JSONObject().put("t", "paired").put("id", ScreenSync.deviceId).put("name", ScreenSync.deviceName()).toString());
        } catch (JSONException ignored) {
        }
        ScreenSync.onSessionsChanged();
    }

    /** Queues one text frame (TaskRunnable kind 9) off the calling thread. */
    public void send(String json) {
        // After close the message is dropped without error.
        if (!closed) {
            SENDER.execute(new TaskRunnable(this, json, (byte) 9));
        }
    }

    private void writeFrame(int head, byte[] data) throws IOException {
        // Locked on output so the reader's pong or close reply and the sender thread's frames
        // never interleave.
        synchronized (output) {
            output.write(head);
            output.write(data.length);
            output.write(data);
            output.flush();
        }
    }

    public void close() {
        // Setting closed first stops the read loop and further sends; closing the socket wakes a
        // blocked read with an exception, and a second close is harmless since its IOException is
        // ignored.
        closed = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
