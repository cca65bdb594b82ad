package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The live catalogue: catalogo.txt merged with canais.txt (items) and the restricted list restritos.txt
 * (extraItems). Downloads keep the file and its ETag in filesDir; without a download the kept file, or
 * the copy bundled in the assets, is read.
 */
public final class CatalogCache {
    public static volatile List<ChannelEntry> items = Collections.emptyList();
    public static volatile List<ChannelEntry> extraItems = Collections.emptyList();
    /** keyOf the newest restricted list. */
    public static volatile Object restrictedKey;
    public static volatile long lastRefresh;
    private static Object extraKey;

    /** Reads the kept lists once, and the restricted list again after a refresh brought a new one. */
    public static synchronized void load(Context context) {
        if (items.isEmpty()) {
            items = merge(readCached(context, "catalogo.txt"), readCached(context, "canais.txt"));
        }
        if (extraKey == null || !extraKey.equals(restrictedKey)) {
            extraItems = readCached(context, "restritos.txt");
            extraKey = keyOf(extraItems);
            if (restrictedKey == null) {
                restrictedKey = extraKey;
            }
        }
    }

    /** Conditional GET (If-None-Match from fileName.etag); the parsed list, or an empty one on 304 or failure. */
    public static List<ChannelEntry> download(Context context, String url, String fileName) {
        File etag = new File(context.getFilesDir(), fileName + ".etag");
        Request.Builder request = new Request.Builder().url(url);
        if (etag.exists()) {
            request.header("If-None-Match", read(etag).trim());
        }
        try (Response response = HttpClientProvider.client().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (response.code() != 200 || body == null) {
                return Collections.emptyList();
            }
            String text = body.string();
            List<ChannelEntry> list = ChannelLists.parse(text);
            if (!list.isEmpty()) {
                write(new File(context.getFilesDir(), fileName), text);
                String tag = response.header("ETag");
                if (tag != null) {
                    write(etag, tag);
                } else {
                    etag.delete();
                }
            }
            return list;
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    public static List<ChannelEntry> readCached(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            return ChannelLists.parse(read(file));
        }
        try (InputStream in = context.getAssets().open(fileName)) {
            return ChannelLists.parse(readAll(in));
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    /** What tells two lists apart: every entry's name, category and addresses. */
    public static Object keyOf(List<ChannelEntry> list) {
        List<String> key = new ArrayList<>(list.size());
        for (ChannelEntry entry : list) {
            StringBuilder line = new StringBuilder(entry.name).append('|').append(entry.category);
            for (StreamSource source : entry.sources) {
                line.append('|').append(source.url);
            }
            key.add(line.toString());
        }
        return key;
    }

    /** The catalogue, then the channels it lacks (by name), numbered after it. */
    public static List<ChannelEntry> merge(List<ChannelEntry> catalog, List<ChannelEntry> channels) {
        ArrayList<ChannelEntry> merged = new ArrayList<>(catalog);
        HashSet<String> names = new HashSet<>();
        int number = 0;
        for (ChannelEntry entry : catalog) {
            names.add(entry.key);
            number = Math.max(number, entry.number);
        }
        for (ChannelEntry entry : channels) {
            if (names.add(entry.key)) {
                merged.add(new ChannelEntry(++number, entry.name, entry.category, entry.sources));
            }
        }
        return merged;
    }

    /** The number of the catalogue channel with this name (compared normalised), or null. */
    public static Integer lookupNumber(String name, boolean isSeries) {
        if (name == null) {
            return null;
        }
        String wanted = normalize(name);
        for (ChannelEntry entry : items) {
            if (normalize(entry.name).equals(wanted)) {
                return entry.number;
            }
        }
        return null;
    }

    public static String normalize(String name) {
        return ChannelNames.normalize(name);
    }

    private static String read(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            return "";
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void write(File file, String text) throws IOException {
        File part = new File(file.getPath() + ".part");
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        if (!part.renameTo(file)) {
            throw new IOException("não foi possível gravar " + file.getName());
        }
    }
}
