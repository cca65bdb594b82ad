// Stand-in for an inlined Coil/okio image-source type (type only).
package unnamed;

public interface FileSystemHandle {
}
