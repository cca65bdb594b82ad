/*
 * A closeable source that hands out a directory path, a file system handle, metadata and a
 * watcher.
 */
package unnamed;

public interface FileSystemProvider extends AutoCloseable {
    DirectoryPath getDirectory();

    FileSystemHandle getFileSystem();

    SourceMetadata getMetadata();

    SourceWatcher getWatcher();
}
