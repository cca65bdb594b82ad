// Stand-in for media3 MediaMetadata (compile-only: SessionUpdateHandler, TaskRunnable kinds 26-28).
package unnamed;

public final class MetadataInfo {
    public static final MetadataInfo EMPTY = new MetadataInfo();
}
