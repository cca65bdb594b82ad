package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Remote text files (busca.txt, the VOD lists …) kept under filesDir/vod, fetched from the catalogue mirror. */
public final class CoroutineSupport {
    public static final CoroutineSupport INSTANCE = new CoroutineSupport();
    public static final String BASE = "https://catalog-host.example/mirror/";
    /** Names whose background refresh is running; one set under both names. */
    public static final Set<String> refreshing = ConcurrentHashMap.newKeySet();
    public static final Set<String> pending = refreshing;
    public static final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    private CoroutineSupport() {
    }

    public static File cacheFile(Context context, String name) {
        return new File(context.getFilesDir(), "vod/" + name.replace("%23", "hash"));
    }

    /** Downloads the file into the cache and returns its text; null when the download fails. */
    public static String fetch(Context context, String name) {
        Request request = new Request.Builder().url(BASE + name).build();
        try (Response response = HttpClientProvider.client().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            String text = body.string();
            File target = cacheFile(context, name);
            target.getParentFile().mkdirs();
            File part = new File(target.getPath() + ".part");
            try (FileOutputStream out = new FileOutputStream(part)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return part.renameTo(target) ? text : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static void execute(Context context, String name) {
        fetch(context, name);
    }

    /** The names of the cached files. */
    public static List<String> loadEntries(Context context) {
        String[] names = new File(context.getFilesDir(), "vod").list();
        List<String> list = names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
        list.sort(null);
        return list;
    }
}
