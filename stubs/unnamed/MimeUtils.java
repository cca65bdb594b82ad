// Stand-in for the image check of media3 MimeTypes (compile-only: ChunkLoader).
package unnamed;

public final class MimeUtils {
    private MimeUtils() {
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }
}
