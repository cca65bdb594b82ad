/*
 * Runs one of many small deferred actions, chosen by the kind byte set at construction, so that a
 * single Runnable type can be posted to handlers and executors across playback, media session,
 * metrics, UI and a local screen-sync server. The constructor stores an untyped source and
 * argument. run() casts them to the types the chosen kind expects, so a caller that pairs a kind
 * with the wrong objects gets a ClassCastException. Most kinds forward a single call. Kind 7
 * serves a whole socket connection, and kind 14 applies a batched player state update. Any kind
 * without its own case hands the argument to an ItemConsumer.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.recyclerview.widget.RecyclerView;

import com.gartatec.tv.GartaTecApp;
import com.gartatec.tv.MainActivity;
import com.gartatec.tv.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch taken in run() and never changes after construction.
     */
    public final byte kind;

    /**
     * Receiver or context of the action; run() casts it to the type its kind expects.
     */
    public final Object source;

    /**
     * Second operand of the action, cast according to kind.
     */
    public final Object argument;

    /**
     * General constructor. The caller chooses the kind and must supply a source and an argument of
     * the types that branch casts to.
     */
    public TaskRunnable(Object source, Object argument, byte kind) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    /**
     * Builds a kind 26 task that runs the given Runnable. The CallerInfo is not stored.
     */
    public TaskRunnable(SessionCore source, CallerInfo extra, Runnable argument) {
        this.kind = 26;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {

            case 11: {
                SessionReference reference = (SessionReference) this.source;
                FormatInfo format = (FormatInfo) this.argument;
                SessionManager manager = reference.manager;
                // A session is acquired on the playback looper only while the manager holds at
                // least one preparation and the reference has not been released. Otherwise the
                // task does nothing.
                if (manager.prepareCount != 0 && !reference.released) {
                    Looper looper = manager.playbackLooper;
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false);
                    // The reference is recorded in the manager's set only after a session has been
                    // acquired for it.
                    manager.references.add(reference);
                    return;
                }
                return;
            }
            case 18: {
                RecyclerView recyclerView = (RecyclerView) this.source;
                View view = (View) this.argument;
                // Scrolls so that the view's top edge lines up with the list's top padding. For
                // example, a top of 300 and padding of 40 scrolls down by 260, and a negative
                // difference scrolls up.
                recyclerView.smoothScrollBy(0, view.getTop() - recyclerView.getPaddingTop());
                return;
            }
            case 20: {
                MainActivity activity = (MainActivity) this.source;
                Integer index = (Integer) this.argument;
                MainActivity.selectItem(index, 0, 6, activity);
                return;
            }
            case 2: {
                AudioEventRelay relay = (AudioEventRelay) this.source;
                String value = (String) this.argument;
                PlayerComponents owner = relay.owner;
                String description = BuildInfo.description;
                EventCollector analytics = owner.player.analytics;
                EventTimestamp eventTime = analytics.newEventTime();
                // The same eventTime object goes to both sendEvent and the invoker, so listeners
                // see a single timestamp for the string value.
                analytics.sendEvent(eventTime, 1012, new EventInvoker(eventTime, value, (byte) 6));
                return;
            }
            case 28: {
                Future future = (PendingFuture) this.source;
                ResultReceiver resultReceiver = (ResultReceiver) this.argument;
                CommandResult result;
                // future.get() blocks until the command finishes, and the receiver always gets
                // exactly one send, whatever the outcome. A null result is rejected by
                // checkNotNull before it can reach the receiver.
                try {
                    CommandResult sessionResult = (CommandResult) future.get();
                    CommonUtil.checkNotNull(sessionResult, "SessionResult must not be null");
                    result = sessionResult;
                } catch (CancellationException cancelled) {
                    Logs.warn("MediaSessionLegacyStub", "Custom command cancelled", cancelled);
                    // A cancelled custom command is reported to the receiver with result code 1.
                    result = new CommandResult(1);
                } catch (ExecutionException | InterruptedException e) {
                    Logs.warn("MediaSessionLegacyStub", "Custom command failed", e);
                    // Execution failures and interruptions are reported with result code -1 and no
                    // extras.
                    result = new CommandResult(-1);
                }
                resultReceiver.send(result.resultCode, result.extras);
                return;
            }
            case 15:
                ((LoadTarget) this.source).onLoaded((LoadResult) this.argument);
                return;
            case 10:
                ((AsyncHandler) this.source).handle((HandlerMessage) this.argument);
                return;
            case 0: {
                RunTracker tracker = (RunTracker) this.source;
                Runnable runnable = (Runnable) this.argument;
                // The finally block calls tracker.finish even when the runnable throws, so
                // completion is recorded on every path. Any exception still propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    tracker.finish();
                }
            }
            case 3: {
                PlayerComponents components = ((AudioEventRelay) this.source).owner;
                AudioEvent event = (AudioEvent) this.argument;

                String description = BuildInfo.description;
                // Hands the audio event to the player's audio hub on whichever thread runs this
                // task.
                components.player.audioHub.dispatch(event);
                return;
            }

            case 13: {
                ListenerRef listenerRef = (ListenerRef) this.source;
                // Delivers the new video size to the size listener of the VideoOutput that the
                // reference targets.
                VideoSize size = (VideoSize) this.argument;
                ((VideoOutput) listenerRef.target).sizeListener.onSizeChanged(size);
                return;
            }
            // Kinds 21 to 25 each forward one android.media.metrics event to the reporter's
            // playback session, and the argument's event type must match the kind.
            case 25:
                ((MetricsReporter) this.source).session.reportPlaybackStateEvent((PlaybackStateEvent) this.argument);
                return;

            case 21:
                ((MetricsReporter) this.source).session.reportTrackChangeEvent((TrackChangeEvent) this.argument);
                return;
            case 7: {
                // Serves one accepted connection on the calling thread. It reads the request head,
                // answers according to the request line, and for a WebSocket upgrade blocks in
                // session.serve until the client leaves.
                Context context = (Context) this.source;
                Socket socket = (Socket) this.argument;
                boolean running = ScreenSync.active;
                try {
                    // Nagle's algorithm is disabled so that small replies and frames are sent at
                    // once.
                    socket.setTcpNoDelay(true);
                    InputStream inputStream = socket.getInputStream();
                    OutputStream outputStream = socket.getOutputStream();
                    // The head is capped at 8192 bytes. A longer head is parsed truncated, and an
                    // end of stream stops the read with whatever bytes arrived.
                    byte[] buffer = new byte[8192];
                    int count = 0;
                    // Read the request head up to and including the blank line that ends it.
                    while (count < 8192) {
                        // Reading single bytes leaves everything after the head unread in the
                        // stream, where the WebSocket session can read it later.
                        int read = inputStream.read();
                        if (read == -1) {
                            break;
                        }
                        buffer[count] = (byte) read;
                        count++;
                        if (count >= 4 && buffer[count - 4] == 13 && buffer[count - 3] == 10
                                && buffer[count - 2] == 13 && buffer[count - 1] == 10) {
                            break;
                        }
                    }
                    Charset charset = StandardCharsets.UTF_8;
                    String request = new String(buffer, 0, count, charset);
                    // Only the first line selects the route. An empty head becomes an empty
                    // request line and ends in the 404 reply.
                    java.util.Iterator lines = StringsKt.lineSequence(request).iterator();
                    String requestLine = (String) (!lines.hasNext() ? null : lines.next());
                    if (requestLine == null) {
                        requestLine = "";
                    }
                    // Prefix checks are case-sensitive: "GET /information" also matches here, but
                    // "get /info" does not.
                    if (StringsKt.startsWith(requestLine, "GET /info", false)) {
                        // Discovery reply: a JSON object with this device's id, display name,
                        // version, port 8999 and multi set to true.
                        JSONObject info = new JSONObject();
                        info.put("app", "gartatec-tv");
                        info.put("id", ScreenSync.deviceId);
                        info.put("name", ScreenSync.deviceName());
                        info.put("version", "1.0.3");
                        info.put("port", 8999);
                        info.put("multi", true);
                        String body = info.toString();
                        byte[] bodyBytes = body.getBytes(charset);
                        // Content-Length counts the UTF-8 bytes of the body rather than its
                        // characters, so a name with non-ASCII letters still gets the correct
                        // length.
                        String response = "HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nAccess-Control-Allow-Origin: *\r\nAccess-Control-Allow-Methods: GET, OPTIONS\r\nConnection: close\r\nContent-Length: " + bodyBytes.length + "\r\n\r\n" + body;
                        byte[] responseBytes = response.getBytes(charset);
                        outputStream.write(responseBytes);
                        outputStream.flush();
                        socket.close();
                        return;
                    } else if (StringsKt.startsWith(requestLine, "GET /hls", false)) {
                        // The HLS route writes its own response through serveHls. The socket is
                        // closed here after the call returns, or by the catch block if the call
                        // throws.
                        CommonUtil.serveHls(requestLine, request, outputStream);
                        socket.close();
                        return;
                    } else if (StringsKt.startsWith(requestLine, "OPTIONS", false)) {
                        // CORS preflight for any path: replies 204 and allows GET and OPTIONS from
                        // any origin with any headers.
                        byte[] optionsBytes = "HTTP/1.1 204 No Content\r\nAccess-Control-Allow-Origin: *\r\nAccess-Control-Allow-Methods: GET, OPTIONS\r\nAccess-Control-Allow-Headers: *\r\nConnection: close\r\n\r\n".getBytes(charset);
                        outputStream.write(optionsBytes);
                        outputStream.flush();
                        socket.close();
                        return;
                    } else if (StringsKt.contains(request, "Upgrade: websocket", true)) {
                        // The upgrade header is found anywhere in the head, ignoring case. Flags
                        // 66 combine CASE_INSENSITIVE and UNICODE_CASE so the key header name
                        // matches in any letter case, and group 1 takes the rest of its line. A
                        // request without a key falls through to the 404 reply.
                        Pattern compile = Pattern.compile("Sec-WebSocket-Key:\\s*([^\\r\\n]+)", 66);
                        Matcher matcher = compile.matcher(request);
                        RegexMatch match = RegexUtil.find(matcher, 0, request);
                        String key = null;
                        if (match != null) {
                            String group = (String) ((List) match.groupValues()).get(1);
                            if (group != null) {
                                // Surrounding whitespace is trimmed before hashing because it is
                                // not part of the key.
                                key = StringsKt.trim(group).toString();
                            }
                        }
                        if (key != null) {
                            // Sec-WebSocket-Accept is the Base64 SHA-1 of the key plus the protocol GUID.
                            MessageDigest instance = MessageDigest.getInstance("SHA-1");
                            String keyWithGuid = key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
                            Charset latin1 = StandardCharsets.ISO_8859_1;
                            // The key and GUID are ASCII, so ISO-8859-1 gives exactly one byte per
                            // character for the hash input.
                            byte[] keyBytes = keyWithGuid.getBytes(latin1);
                            byte[] digest = instance.digest(keyBytes);
                            // Base64 flag 2 is NO_WRAP, which keeps the accept value on a single
                            // header line.
                            String handshake = "HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + Base64.encodeToString(digest, 2) + "\r\n\r\n";
                            byte[] handshakeBytes = handshake.getBytes(latin1);
                            outputStream.write(handshakeBytes);
                            outputStream.flush();

                            // After the handshake the session owns the connection and keeps using
                            // the same streams, including any bytes left unread after the head.
                            ConnectSession session = new ConnectSession(context, socket, inputStream, outputStream);
                            CopyOnWriteArrayList sessions = ScreenSync.sessions;
                            // The session stays listed while serve() runs, and serve blocks this
                            // thread until the session ends. Removal happens only after serve
                            // returns.
                            sessions.add(session);
                            session.serve();
                            sessions.remove(session);
                            String clientId = session.clientId;
                            // A client that identified itself is removed from the client map, and
                            // a ConnectNotifier is posted to the main thread. onSessionsChanged
                            // runs for every finished session, whether or not it identified
                            // itself.
                            if (clientId != null) {
                                ScreenSync.clients.remove(clientId);
                                ScreenSync.mainHandler.post(new ConnectNotifier((byte) 1));
                            }
                            ScreenSync.onSessionsChanged();
                            return;
                        }
                    }
                    byte[] notFoundBytes = "HTTP/1.1 404 Not Found\r\nConnection: close\r\n\r\n".getBytes(charset);
                    outputStream.write(notFoundBytes);
                    outputStream.flush();
                    socket.close();
                    return;
                } catch (Exception e) {
                    // Any failure closes the socket, and a failing close is ignored, so no
                    // exception escapes this task.
                    try {
                        socket.close();
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
            }
            case 9: {
                ConnectSession session = (ConnectSession) this.source;
                String message = (String) this.argument;
                // Each frame is written as several separate writes, so locking the output stream
                // keeps frames from different threads from interleaving.
                synchronized (session.output) {
                    try {
                        Charset charset = StandardCharsets.UTF_8;
                        byte[] payload = message.getBytes(charset);
                        // Text frame with the FIN bit set.
                        session.output.write(129);
                        // Server frames carry no mask, so the header after the first byte is only
                        // the length: 7 bits, or 126 followed by 16 bits, or 127 followed by 64
                        // bits, all big-endian. For example, a 300-byte payload writes 126, 1, 44.
                        int length = payload.length;
                        try {
                            if (length <= 125) {
                                session.output.write(length);
                            } else if (length <= 65535) {
                                session.output.write(126);
                                session.output.write((length >> 8) & 255);
                                session.output.write(length & 255);
                            } else {
                                session.output.write(127);
                                // Writes the eight length bytes from most to least significant.
                                // The upper four bytes are always zero for an int length.
                                for (int shift = 7; -1 < shift; shift--) {
                                    session.output.write((int) (((long) length >> (shift * 8)) & 255L));
                                }
                            }
                            session.output.write(payload);
                            session.output.flush();
                        } catch (Exception e) {
                            // A failed write closes the session instead of throwing to the caller.
                            session.close();
                        }
                    } catch (Exception e) {
                        session.close();
                    }
                }
                return;
            }
            case 22:
                ((MetricsReporter) this.source).session.reportNetworkEvent((NetworkEvent) this.argument);
                return;
            case 23:
                ((MetricsReporter) this.source).session.reportPlaybackErrorEvent((PlaybackErrorEvent) this.argument);
                return;
            case 24:
                ((MetricsReporter) this.source).session.reportPlaybackMetrics((PlaybackMetrics) this.argument);
                return;
            case 12: {
                PlaylistBundle bundle = (PlaylistBundle) this.source;
                Uri uri = (Uri) this.argument;
                // The pending flag is cleared first, so the bundle is no longer marked pending
                // whether or not it loads now.
                bundle.loadPending = false;
                // Only the tracker's primary playlist, or a bundle marked forceLoad, is loaded.
                // Any other bundle is skipped.
                if (bundle.uri.equals(bundle.tracker.primaryUri) || bundle.forceLoad) {
                    bundle.load(uri);
                    return;
                }
                return;
            }
            case 8: {
                String clientName = (String) this.source;
                final ApprovalCallback callback = (ApprovalCallback) this.argument;
                final Activity activity = GartaTecApp.currentActivity;
                // The approval dialog is shown only on a current activity that is neither
                // finishing nor destroyed. If there is no such activity or showing fails, the
                // request goes to the registered approver, and with no approver the client is
                // refused with FALSE.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.connect_aprovar_titulo).setMessage(activity.getString(R.string.connect_aprovar_msg, clientName)).setPositiveButton(R.string.connect_permitir, new ApprovalButtonListener(callback, (byte) 0)).setNegativeButton(R.string.connect_recusar, new ApprovalButtonListener(callback, (byte) 1)).setOnCancelListener(new ApprovalCancelListener(callback, (byte) 0)).create();
                        dialog.show();
                        callback.dialog = dialog;
                        // getButton(-1) returns the positive button, which receives initial focus
                        // when it exists.
                        View button = dialog.getButton(-1);
                        if (button != null) {
                            button.requestFocus();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        Log.w("GartaTecConnect", "erro ao exibir di\u00e1logo de aprova\u00e7\u00e3o", e);
                    }
                }
                Approver approver = ScreenSync.approver;
                if (approver != null) {
                    approver.requestApproval(clientName, callback);
                    return;
                } else {
                    callback.complete(Boolean.FALSE);
                    return;
                }
            }

            case 4: {
                RoutingObserver observer = (RoutingObserver) this.source;
                // The routed device is read on the calling thread and, when present, handed to the
                // observer's handler as a kind 5 task. A null device is ignored.
                AudioDeviceInfo device = RoutingCompat.routedDevice((AudioRouting) this.argument);
                if (device != null) {
                    ((Handler) observer.handler).post(new TaskRunnable(observer, device, (byte) 5));
                    return;
                }
                return;
            }
            case 5: {
                RoutingObserver observer = (RoutingObserver) this.source;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.argument;
                // Nothing happens once the track is gone or there is no watcher. An unchanged
                // device is also skipped, so capabilities are recomputed only when the routing
                // actually changes.
                if (((TrackHandle) observer.track) != null) {
                    CapabilitiesWatcher watcher = ((AudioOutputImpl) ((ValueHolder) observer.outputRef).value).capabilitiesWatcher;
                    if (watcher != null && !audioDeviceInfo.equals((AudioDeviceInfo) watcher.routedDevice)) {
                        watcher.routedDevice = audioDeviceInfo;
                        Context watcherContext = watcher.context;
                        AudioAttrs attributes = (AudioAttrs) watcher.attributes;
                        List devices = watcher.currentDevices();
                        ConstantMap defaults = OutputCapabilities.defaults;
                        // Capabilities are rebuilt from four inputs: the HDMI audio plug
                        // broadcast, the audio attributes, the new device and the current device
                        // list. registerReceiver with a null receiver only returns the last sticky
                        // broadcast.
                        watcher.update(OutputCapabilities.fromIntent(watcherContext, watcherContext.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), attributes, audioDeviceInfo, devices));
                        return;
                    }
                    return;
                }
                return;
            }
            case 19: {
                VideoSize size = (VideoSize) this.source;
                MainActivity activity = (MainActivity) this.argument;
                // Builds the banner text from the resolution label, then the bitrate in Mbps to
                // one decimal when it is known, then the upscaling suffix. For example, a bitrate
                // of 2500000 adds " · 2.5 Mbps".
                String label = Formats.resolutionLabel(size.width, size.height);
                long bitrate = activity.estimatedBitrate;
                if (bitrate > 0L) {
                    label = label.concat(String.format(Locale.US, " \u00b7 %.1f Mbps", Arrays.copyOf(new Object[]{Float.valueOf(bitrate / 1E06F)}, 1)));
                }
                // The upscaling suffix is added only when some label exists, so an empty label
                // stays empty.
                if (label.length() > 0) {
                    label = label.concat(UpscaleManager.getUpscalingLabel());
                }
                TextView textView = activity.bannerResolution;
                textView.setText(label);
                View bannerView = activity.bannerResolution;
                // 8 is GONE and 0 is VISIBLE. The banner is hidden when it has no text or when an
                // overlay is open.
                bannerView.setVisibility(label.length() == 0 || activity.isOverlayOpen() ? 8 : 0);
                return;
            }
            case 1: {
                Context context = (Context) this.source;
                Signal signal = (Signal) this.argument;
                // The audio manager is fetched through the given context and stored in a static
                // field before the signal is opened.
                AudioServices.audioManager = (AudioManager) context.getSystemService("audio");
                signal.open();
                return;
            }
            case 6: {
                StateHandler holder = (StateHandler) this.source;
                // Applies the function to the current state and stores the result before posting,
                // so later tasks on this thread already see the new state.
                Object newState = ((StateFunction) this.argument).apply(holder.state);
                holder.state = newState;
                StateTask task = new StateTask(holder, newState, (byte) 1);
                MessageHandler wrapper = (MessageHandler) holder.handler;
                // The follow-up StateTask is posted only while the handler's looper thread is
                // alive. Otherwise the state is updated but no task is posted.
                if (wrapper.handler.getLooper().getThread().isAlive()) {
                    wrapper.post(task);
                    return;
                }
                return;
            }
            case 14: {
                PlayerEngine player = (PlayerEngine) this.source;
                StateUpdate update = (StateUpdate) this.argument;
                // Each update acknowledges ackCount pending operations, and the state is applied
                // only when the counter reaches zero. For example, 3 pending minus an update with
                // 2 leaves 1, so nothing is applied yet, although this update's reason is still
                // kept.
                int remaining = player.pendingAcks -= update.ackCount;
                // A reason carried by any acknowledging update is remembered until the final
                // update applies the state.
                if (update.hasReason) {
                    player.pendingReason = update.reason;
                    player.hasPendingReason = true;
                }
                if (remaining == 0) {
                    MediaTimeline timeline = ((PlayerState) update.state).timeline;
                    long position = C.TIME_UNSET;
                    int index = -1;
                    boolean changed = true;
                    // Moving from a non-empty timeline to an empty one resets the masked index to
                    // -1 and the masked position to 0.
                    if (!player.currentState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskedIndex = -1;
                        player.maskedPosition = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List children = Arrays.asList(((PlaylistTimeline) timeline).children);
                        // The playlist timeline must have one child per source holder, and each
                        // holder receives the child at its own position.
                        CommonUtil.checkState(children.size() == player.holders.size());
                        for (int i = 0; i < children.size(); i++) {
                            ((SourceHolder) player.holders.get(i)).timeline = (MediaTimeline) children.get(i);
                        }
                    }
                    if (player.hasPendingReason) {
                        PlayerState newState = (PlayerState) update.state;
                        boolean bothEmpty = newState.timeline.isEmpty() && player.currentState.timeline.isEmpty();
                        boolean samePeriod = newState.periodKey.matches(player.currentState.periodKey);
                        boolean samePosition = newState.requestedPosition == player.currentState.position;
                        // The position counts as unchanged when both timelines are empty, or when
                        // the period and position both match. For example, the same period with a
                        // requested position of 5000 against a current position of 0 is a change.
                        if (bothEmpty || samePeriod && samePosition) {
                            changed = false;
                        }
                        if (changed) {
                            index = player.currentIndex();
                            // For a top-level period in a non-empty timeline, the period-relative
                            // requested position is shifted by the period's offset. For example,
                            // 2000 with an offset of 500 reports 2500.
                            if (!timeline.isEmpty() && !newState.periodKey.isNested()) {
                                PeriodKey periodKey = newState.periodKey;
                                long requestedPosition = newState.requestedPosition;
                                Object uid = periodKey.uid;
                                PeriodInfo period = player.period;
                                timeline.fillPeriod(uid, period);
                                position = requestedPosition + period.offset;
                            } else {
                                position = newState.requestedPosition;
                            }
                        }
                    } else {
                        // Without a remembered reason, nothing is reported as changed, and
                        // position and index stay unset.
                        position = C.TIME_UNSET;
                        index = -1;
                        changed = false;
                    }
                    // The reason flag is cleared before applyState, so the next batch of updates
                    // starts without a reason.
                    player.hasPendingReason = false;
                    player.applyState((PlayerState) update.state, 1, changed, player.pendingReason, position, index, false);
                    return;
                }
                return;
            }
            case 17: {
                PlaylistCallback callback = (PlaylistCallback) this.source;
                PlaylistRef playlistRef = (PlaylistRef) this.argument;
                OwnerRef ownerRef = callback.ownerRef;
                Uri uri = playlistRef.uri;
                // A refresh is requested only if the tracker still holds an entry for this uri. A
                // playlist no longer tracked is ignored.
                PlaylistEntry entry = (PlaylistEntry) ((PlaylistOwner) ownerRef.owner).playlistTracker.entries.get(uri);
                if (entry != null) {
                    entry.refresh(uri, true);
                    return;
                }
                return;
            }
            case 16: {
                EntryScheduler scheduler = (EntryScheduler) this.source;
                String key = (String) this.argument;
                // The scheduler must already be started. The key is removed, and scheduling
                // resumes with TIME_UNSET only when something is pending.
                CommonUtil.checkState(scheduler.started);
                scheduler.entries.remove(key);
                if (scheduler.pending != null) {
                    scheduler.schedule(C.TIME_UNSET);
                    return;
                }
                return;
            }

            case 26: {
                SessionCore core = (SessionCore) this.source;
                Runnable runnable = (Runnable) this.argument;
                // Runs the wrapped runnable directly on the thread that executes this task.
                runnable.run();
                return;
            }
            case 27: {
                SessionCore core = (SessionCore) this.source;
                WrappedPlayer player = (WrappedPlayer) this.argument;
                LegacyStub legacyStub = core.legacyStub;
                // Installs the new player and a listener bound to it on the core before the legacy
                // controller is told about the change.
                core.playerWrapper = player;
                PlayerListener playerListener = new PlayerListener(core, player);
                player.addListener(playerListener);
                core.playerListener = playerListener;
                // A RemoteException from the legacy controller is only logged, and the session is
                // still set active afterwards.
                try {
                    legacyStub.controller.onPlayerChanged(0, player);
                } catch (RemoteException e) {
                    Logs.error("MediaSessionImpl", "Exception in using media1 API", e);
                }
                ((SessionCompatImpl) legacyStub.compat.impl).session.setActive(true);
                // The initial snapshot reads each property only when its command is available and
                // otherwise uses a neutral default: empty metadata, volume 1.0, default audio
                // attributes, empty cues, device volume 0 and unmuted, and empty tracks.
                PlayerInfoSnapshot snapshot = new PlayerInfoSnapshot(player.getPlayerError(), 0, player.getSessionPositionInfo(), player.getPositionInfo(), player.getPositionInfo(), 0, player.getPlaybackParameters(), player.getRepeatMode(), player.getShuffleModeEnabled(), player.getVideoSize(), player.getTimeline(), 0, player.isCommandAvailable(Player.COMMAND_GET_METADATA) ? player.getPlaylistMetadata() : MetadataInfo.EMPTY, player.isCommandAvailable(Player.COMMAND_GET_VOLUME) ? player.getVolume() : 1.0f, 1.0f, player.isCommandAvailable(Player.COMMAND_GET_AUDIO_ATTRIBUTES) ? player.getAudioAttributes() : AudioAttrs.DEFAULT, 0, player.isCommandAvailable(Player.COMMAND_GET_TEXT) ? player.getCurrentCues() : CueSet.EMPTY, player.getDeviceInfo(), player.isCommandAvailable(Player.COMMAND_GET_DEVICE_VOLUME) ? player.getDeviceVolume() : 0, player.isCommandAvailable(Player.COMMAND_GET_DEVICE_VOLUME) && player.isDeviceMuted(), player.getPlayWhenReady(), 1, player.getPlaybackSuppressionReason(), player.getPlaybackState(), player.isPlaying(), player.isLoading(), player.getMediaMetadata(), player.getSeekBackIncrement(), player.getSeekForwardIncrement(), player.getMaxSeekToPreviousPosition(), player.isCommandAvailable(Player.COMMAND_GET_TRACKS) ? player.getCurrentTracks() : TrackSet.EMPTY, player.getTrackSelectionParameters());
                core.playerInfo = snapshot;
                // The available commands are updated last, after the snapshot has been stored on
                // the core.
                core.updateCommands(player.getAvailableCommands());
                return;
            }
            // Every kind value without its own case passes the argument to the source, cast as an
            // ItemConsumer.
            default:
                ((ItemConsumer) this.source).accept((Payload) this.argument);
                return;
        }
    }
}
