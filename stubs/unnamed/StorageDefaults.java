// Stand-in for coil3's default disk-cache location (okio FileSystem.SYSTEM and the temporary/cache directory).
package unnamed;

import okio.FileSystem;
import okio.Path;

public final class StorageDefaults {
    public static final FileSystem fileSystem = FileSystem.SYSTEM;
    public static final Path cacheDir = FileSystem.SYSTEM_TEMPORARY_DIRECTORY;

    private StorageDefaults() {}
}
