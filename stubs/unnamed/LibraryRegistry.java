// Stand-in for media3 MediaLibraryInfo.registerModule (compile-only: MediaSessionToken).
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class LibraryRegistry {
    public static final Set<String> modules = new HashSet<>();

    private LibraryRegistry() {
    }

    /**
     * Builds no joined string, unlike media3.
     */
    public static synchronized void register(String name) {
        modules.add(name);
    }
}
