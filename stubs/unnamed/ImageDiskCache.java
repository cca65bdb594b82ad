// Stand-in for coil3.disk.DiskCache (Coil's Android AAR needs AndroidX AARs, not served); no image is cached on disk, so the size limit, file system and directory given are not kept.
package unnamed;

import okio.FileSystem;
import okio.Path;

public final class ImageDiskCache {

    public ImageDiskCache(long maxSize, FileSystem fileSystem, Path directory) {
    }
}
