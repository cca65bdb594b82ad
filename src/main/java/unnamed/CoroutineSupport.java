/*
 * Manages local copies of remote text files. fetch downloads BASE plus the name with
 * HttpClientProvider.getText and stores the text under the vod folder through Log2; loadEntries
 * lists that folder. refreshing, pending and scope are shared state for background refreshes.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/** Remote text files (busca.txt, the VOD lists …) kept under filesDir/vod, fetched from the catalogue mirror. */
public final class CoroutineSupport {
    public static final CoroutineSupport INSTANCE = new CoroutineSupport();
    public static final String BASE = "https://catalog-host.example/mirror/";
    /** Names whose background refresh is running; one set under both names. */
    public static final Set<String> refreshing = ConcurrentHashMap.newKeySet();
    /**
     * The same object as refreshing, so a name added under one is seen under the other.
     */
    public static final Set<String> pending = refreshing;
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and the work runs on the IO
     * dispatcher.
     */
    public static final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    private CoroutineSupport() {
    }

    public static File cacheFile(Context context, String name) {
        return Log2.getFile(context, cacheName(name));
    }

    private static String cacheName(String name) {
        // Only the local name changes: "a%23b.txt" is stored as "vod/ahashb.txt", while the
        // download still uses the original name.
        return "vod/" + name.replace("%23", "hash");
    }

    /** Downloads the file into the cache and returns its text; null when the download fails. */
    public static String fetch(Context context, String name) {
        String text = HttpClientProvider.getText(BASE + name);
        if (text == null) {
            return null;
        }
        // Creates the vod folder before writing; a failed write returns null even though the text
        // was downloaded.
        cacheFile(context, name).getParentFile().mkdirs();
        return Log2.writeFile(context, cacheName(name), text) ? text : null;
    }

    public static void execute(Context context, String name) {
        fetch(context, name);
    }

    /** The names of the cached files. */
    public static List<String> loadEntries(Context context) {
        // list() gives null when the folder is missing, which yields an empty list; names are the
        // stored ones, with hash in place of %23, sorted in natural String order.
        String[] names = new File(context.getFilesDir(), "vod").list();
        List<String> list = names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
        list.sort(null);
        return list;
    }
}
