/*
 * load fills the static lists from files kept in filesDir, falling back to the bundled assets.
 * download refreshes a kept file with a conditional GET, and byName and lookupNumber scan items.
 * The lists are volatile and assigned whole, so a reader that copies one to a local gets a stable
 * snapshot. items is read only while it is empty. The restricted list is reread whenever
 * restrictedKey stops equalling the key of the last list read.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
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
    /**
     * Key of the list now in extraItems; null before the first load.
     */
    private static Object extraKey;

    /** Reads the kept lists once, and the restricted list again after a refresh brought a new one. */
    public static synchronized void load(Context context) {
        // If both files give nothing, items stays empty and every later load tries again.
        if (items.isEmpty()) {
            items = merge(readCached(context, "catalogo.txt"), readCached(context, "canais.txt"));
        }
        // keyOf returns a List, so equals compares content, and two identical lists give equal
        // keys.
        if (extraKey == null || !extraKey.equals(restrictedKey)) {
            extraItems = readCached(context, "restritos.txt");
            extraKey = keyOf(extraItems);
            // The first load adopts its own key, so later loads skip the reread until
            // restrictedKey changes.
            if (restrictedKey == null) {
                restrictedKey = extraKey;
            }
        }
    }

    /** Conditional GET (If-None-Match from fileName.etag); the parsed list, or an empty one on 304 or failure. */
    public static List<ChannelEntry> download(Context context, String url, String fileName) {
        Request.Builder request = new Request.Builder().url(url);
        String kept = Log2.readText(context, fileName + ".etag");
        if (kept != null) {
            request.header("If-None-Match", kept.trim());
        }
        try (Response response = HttpClientProvider.client().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            // Only status 200 passes: a 304, every other status and a missing body all return an
            // empty list.
            if (response.code() != HttpURLConnection.HTTP_OK || body == null) {
                return Collections.emptyList();
            }
            String text = body.string();
            List<ChannelEntry> list = ChannelLists.parse(text);
            // The file and ETag are kept only when the text parsed to a non-empty list and the
            // file write succeeded; an empty parse leaves the old file and tag in place.
            if (!list.isEmpty() && Log2.writeFile(context, fileName, text)) {
                String tag = response.header("ETag");
                if (tag != null) {
                    Log2.writeFile(context, fileName + ".etag", tag);
                } else {
                    // With no ETag in the reply, the old tag file is deleted, so the next request
                    // is not made conditional on a tag for different content.
                    Log2.getFile(context, fileName + ".etag").delete();
                }
            }
            return list;
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    /** The live catalogue's channel with this name (case aside), or null. */
    public static ChannelEntry byName(Context context, String name) {
        load(context);
        // Reads items once, so a concurrent reassignment cannot split the lookup between two
        // lists.
        List<ChannelEntry> list = items;
        int index = indexOfName(list, name);
        return index < 0 ? null : list.get(index);
    }

    /** Position of the channel with this name (case aside) in [entries], or -1. */
    public static int indexOfName(List<?> entries, String name) {
        if (name != null) {
            for (int i = 0; i < entries.size(); i++) {
                // Only the wanted name is trimmed; entry names are compared as stored with case
                // ignored, and the first match wins.
                if (((ChannelEntry) entries.get(i)).name.equalsIgnoreCase(name.trim())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static List<ChannelEntry> readCached(Context context, String fileName) {
        String kept = Log2.readText(context, fileName);
        // A kept file wins even if it parses to nothing; the asset copy is read only when readText
        // returns null.
        return kept != null ? ChannelLists.parse(kept) : ChannelLists.fromAsset(fileName);
    }

    /** What tells two lists apart: every entry's name, category and addresses. */
    public static Object keyOf(List<ChannelEntry> list) {
        // Builds one line per entry in list order. Name "A", category "B" and sources u1 and u2
        // give "A|B|u1|u2", so reordering changes the key.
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
        // Catalogue entries keep their numbers, and each added channel continues after the
        // highest: with a maximum of 120, two new ones become 121 and 122.
        ArrayList<ChannelEntry> merged = new ArrayList<>(catalog);
        HashSet<String> names = new HashSet<>();
        int number = 0;
        for (ChannelEntry entry : catalog) {
            // Matching uses entry.key, not the display name, and a repeat within channels is also
            // added only once.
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
        // Scans items in order and returns the first match; before load has run, items is empty
        // and this returns null.
        String wanted = normalize(name);
        for (ChannelEntry entry : items) {
            if (normalize(entry.name).equals(wanted)) {
                return entry.number;
            }
        }
        return null;
    }

    public static String normalize(String name) {
        return StringUtils.normalize(name);
    }
}
