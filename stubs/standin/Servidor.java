// Stand-in for the app's servers (catalogue mirror, update, events, pages and the licence API): serves a folder, refuses every licence call.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Local HTTP server for runs and tests with {@code -Dgartatec.servidor=http://127.0.0.1:<port>}.
 * GET/HEAD of /x/y serve the file x/y of the folder (with Content-Type, Content-Length and an ETag of
 * its content; If-None-Match → 304); anything under /api/ (the licence API: activate, refresh …) is
 * answered 403 with a JSON message; everything else is 404.
 * Start: {@code java -cp target/classes standin.Servidor <port> <folder>}.
 */
public final class Servidor {
    private static HttpServer server;
    /** Paths requested since start, in arrival order (tests count them); a licence call's path is followed by its body. */
    public static final java.util.List<String> pedidos = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("uso: java -cp target/classes standin.Servidor <porta> <pasta>");
            System.exit(2);
        }
        int port = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("servindo " + new File(args[1]).getAbsolutePath() + " em http://127.0.0.1:" + port);
    }

    /** Starts on the port (0: any free one) and returns the bound port. */
    public static synchronized int start(int port, File folder) throws IOException {
        stop();
        pedidos.clear();
        Path root = folder.toPath().toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, root);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, Path root) throws IOException {
        String path = exchange.getRequestURI().getPath();
        pedidos.add(path.startsWith("/api/") ? path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : path);
        if (path.startsWith("/api/")) {
            send(exchange, 403, "application/json; charset=utf-8",
                    "{\"message\":\"Licença recusada: este é o servidor local de testes.\"}");
            return;
        }
        Path file = root.resolve(path.substring(1)).normalize();
        String method = exchange.getRequestMethod();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain; charset=utf-8", "não encontrado: " + path);
            return;
        }
        if (!method.equals("GET") && !method.equals("HEAD")) {
            send(exchange, 405, "text/plain; charset=utf-8", "método não aceito: " + method);
            return;
        }
        byte[] body = Files.readAllBytes(file);
        String etag = "\"" + digest(body) + "\"";
        exchange.getResponseHeaders().set("ETag", etag);
        if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            exchange.sendResponseHeaders(304, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString(), body));
        if (method.equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** By extension; a file without one (API paths like /3/movie/550) by its first character. */
    static String contentType(String name, byte[] body) {
        if (name.indexOf('.') < 0) {
            String start = new String(body, 0, Math.min(body.length, 64), StandardCharsets.UTF_8).trim();
            return start.startsWith("{") || start.startsWith("[") ? "application/json; charset=utf-8"
                    : start.startsWith("<") ? "text/html; charset=utf-8" : "application/octet-stream";
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "m3u8": return "application/vnd.apple.mpegurl";
            case "m3u": return "audio/x-mpegurl";
            case "json": return "application/json; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            case "html": case "htm": return "text/html; charset=utf-8";
            case "vtt": return "text/vtt; charset=utf-8";
            case "srt": return "application/x-subrip; charset=utf-8";
            case "ts": return "video/mp2t";
            case "mp4": return "video/mp4";
            case "aac": return "audio/aac";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    private static String digest(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(body)) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 32);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
