// Stand-in for coil3.disk.DiskCache (coil3 not served): the cache's size limit, file system and directory.
package unnamed;

import okio.FileSystem;
import okio.Path;

public final class ImageDiskCache {
    public final long maxSize;
    public final FileSystem fileSystem;
    public final Path directory;

    public ImageDiskCache(long maxSize, FileSystem fileSystem, Path directory) {
        this.maxSize = maxSize;
        this.fileSystem = fileSystem;
        this.directory = directory;
    }
}
