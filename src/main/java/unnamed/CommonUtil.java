/*
 * Runs a small HTTP relay for HLS and hosts two assertion helpers. serveHls parses the request
 * line and picks the upstream address: the playing source from MainActivity, or an address handed
 * out earlier. It fetches that address with the shared client, then either rewrites a playlist so
 * every URI points back at /hls?u= or copies any other body through unchanged. rewrite and relay
 * fill RELAYED, the only gate for later /hls?u= requests, so a playlist must be served before its
 * segments can be.
 */
package unnamed;

import com.gartatec.tv.MainActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/** The Connect "/hls" relay ("ouvir no celular"), and media3's Assertions checks. */
public final class CommonUtil {
    private static final Pattern URI_ATTRIBUTE = Pattern.compile("URI=\"([^\"]*)\"");
    /** The upstream addresses handed out in relayed playlists: only these are fetched for "/hls?u=". */
    private static final Set<String> RELAYED = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private CommonUtil() {
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing a second
            // time.
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * "GET /hls": the playlist of the stream the live TV plays, each URI pointing back as
     * "/hls?u=<address>"; "GET /hls?u=…": that playlist or segment, fetched with the shared client.
     */
    public static void serveHls(String requestLine, String request, OutputStream out) throws IOException {
        // The request target, such as "/hls?u=…" from "GET /hls?u=… HTTP/1.1", gets a dummy host
        // so HttpUrl can parse it; queryParameter then undoes the URLEncoder encoding done in
        // relay.
        HttpUrl local = HttpUrl.parse("http://tv" + requestLine.split(" ")[1]);
        String relayed = local != null ? local.queryParameter("u") : null;
        // With no u the live stream is used; an address not in RELAYED gets 404, so only addresses
        // from served playlists are ever fetched.
        String target = relayed == null ? currentStream() : RELAYED.contains(relayed) ? relayed : null;
        if (target == null) {
            out.write("HTTP/1.1 404 Not Found\r\nAccess-Control-Allow-Origin: *\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            return;
        }
        try (Response response = HttpClientProvider.client().newCall(new Request.Builder().url(target).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nAccess-Control-Allow-Origin: *\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
                return;
            }
            BufferedSource source = body.source();
            // rangeEquals peeks at the start of the body without consuming it, so readUtf8 still
            // gets the whole playlist.
            if (source.rangeEquals(0L, ByteString.encodeUtf8("#EXTM3U"))) {
                // The base is the final request URL after any redirects, so relative URIs resolve
                // against where the playlist was actually served.
                byte[] playlist = rewrite(source.readUtf8(), response.request().url()).getBytes(StandardCharsets.UTF_8);
                writeHead(out, "application/vnd.apple.mpegurl", playlist.length);
                out.write(playlist);
            } else {
                MediaType type = body.contentType();
                // contentLength is -1 when unknown; writeHead then leaves out Content-Length, and
                // closing the connection marks the end of the body.
                writeHead(out, type != null ? type.toString() : "application/octet-stream", body.contentLength());
                source.readAll(Okio.sink(out));
            }
            out.flush();
        }
    }

    private static String currentStream() {
        ScreenSyncHost host = ScreenSync.host;
        if (!(host instanceof MainActivity)) {
            return null;
        }
        MainActivity activity = (MainActivity) host;
        // No player or an empty channel list means there is nothing to relay, and serveHls answers
        // 404.
        if (activity.player == null || activity.channelEntries.isEmpty()) {
            return null;
        }
        return ((ChannelEntry) activity.channelEntries.get(activity.channelIndex)).sources.get(activity.sourceIndex).url;
    }

    private static String rewrite(String playlist, HttpUrl base) throws IOException {
        // The set is emptied past 5000 entries to bound memory; addresses from earlier playlists
        // then get 404 until a playlist listing them is served again.
        if (RELAYED.size() > 5000) {
            RELAYED.clear();
        }
        StringBuilder out = new StringBuilder();
        for (String line : playlist.split("\r?\n")) {
            if (line.startsWith("#")) {
                Matcher matcher = URI_ATTRIBUTE.matcher(line);
                StringBuffer tag = new StringBuffer();
                while (matcher.find()) {
                    // Each URI="…" attribute in a tag line is replaced in place; quoteReplacement
                    // keeps any $ or backslash in the new text literal.
                    matcher.appendReplacement(tag, Matcher.quoteReplacement("URI=\"" + relay(base, matcher.group(1)) + "\""));
                }
                matcher.appendTail(tag);
                out.append(tag);
            } else if (!line.trim().isEmpty()) {
                // A non-blank, non-tag line is a media or variant URI and is rewritten whole;
                // blank lines stay empty, and every line ending becomes \n.
                out.append(relay(base, line.trim()));
            }
            out.append('\n');
        }
        return out.toString();
    }

    private static String relay(HttpUrl base, String uri) throws IOException {
        // For a playlist under /live/, "seg1.ts" resolves to seg1.ts in that same directory; a URI
        // that cannot be resolved is returned unchanged and is never registered.
        HttpUrl absolute = base.resolve(uri);
        if (absolute == null) {
            return uri;
        }
        // Registered before it is handed out, so the player's later request for it passes the
        // RELAYED check.
        RELAYED.add(absolute.toString());
        return "/hls?u=" + URLEncoder.encode(absolute.toString(), "UTF-8");
    }

    private static void writeHead(OutputStream out, String type, long length) throws IOException {
        // Access-Control-Allow-Origin * lets pages from any origin read the reply, and no-cache
        // asks clients to revalidate instead of reusing a stored copy.
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nAccess-Control-Allow-Origin: *\r\nCache-Control: no-cache\r\n"
                + (length >= 0 ? "Content-Length: " + length + "\r\n" : "") + "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
