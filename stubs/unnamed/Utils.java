// Stand-in for R8-merged library helpers: okhttp toMediaType, kotlin.io closeFinally, media3 Assertions, coil Options extras.
package unnamed;

import java.io.Closeable;
import java.util.Map;

public final class Utils {
    private Utils() {
    }

    public static ContentType toContentType(String value) {
        return new ContentType(value);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        Guards.closeFinally(closeable, cause);
    }

    /** The option stored under key, or null (options kept as a Map). */
    public static Object getOption(Object options, Object key) {
        return options instanceof Map ? ((Map) options).get(key) : null;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
