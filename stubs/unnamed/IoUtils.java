// Stand-in for media3 DataSourceUtil.closeQuietly (compile-only: ChunkLoader).
package unnamed;

public final class IoUtils {
    private IoUtils() {
    }

    /**
     * Does nothing; media3's closeQuietly closes the source and ignores an IOException.
     */
    public static void closeQuietly(TrackedSource source) {
    }
}
