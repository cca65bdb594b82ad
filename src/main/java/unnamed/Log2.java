/*
 * Static helpers around files in the app's private filesDir, with a few thin wrappers over Kotlin
 * and OkHttp helpers. readFile and writeFile use AtomicFile, so a reader sees the whole old text
 * or the whole new text. readText reads a plain file at the same location, and this is how
 * RadiosLoader reads what RadiosRefresher wrote with writeFile. targetSize and scaleFactor compute
 * image sizes.
 */
package unnamed;

import android.content.Context;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.RequestBody;

/**
 * R8-merged helpers: Kotlin intrinsics, the private file store of the licence files (an AtomicFile in
 * filesDir, its second copy "<name>.bak"), the cached-text reader, and image-size outlines.
 */
public final class Log2 {
    private Log2() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static RequestBody createBody(String body, ContentType type) {
        return RequestBody.create(body, type.mediaType);
    }

    /**
     * Every path here resolves under filesDir, which is private to the app.
     */
    public static File getFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    public static String backupName(String name) {
        return name + ".bak";
    }

    /** The stored text, or null when absent or unreadable. */
    public static String readFile(Context context, String name) {
        try {
            // Any failure, including a missing file, is turned into null.
            return new String(new AtomicFile(getFile(context, name)).readFully(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes the whole text atomically into the app's private files; true on success. */
    public static boolean writeFile(Context context, String name, String text) {
        AtomicFile file = new AtomicFile(getFile(context, name));
        FileOutputStream out = null;
        try {
            // The text is written to AtomicFile's new copy; finishWrite commits it, and failWrite
            // discards a partial write and keeps the previous contents.
            out = file.startWrite();
            out.write(text.getBytes(StandardCharsets.UTF_8));
            file.finishWrite(out);
            return true;
        } catch (Exception e) {
            if (out != null) {
                file.failWrite(out);
            }
            return false;
        }
    }

    /** Text of filesDir/relPath (the cached copy a download wrote), or null. */
    public static String readText(Context context, String relPath) {
        File file = new File(context.getFilesDir(), relPath);
        try {
            // Anything that is not a regular file, such as a missing path or a directory, gives
            // null.
            return file.isFile() ? new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static Object toResultState(Object value) {
        return value;
    }

    /** Destination size packed as width << 32 | height; without a target the source size is kept. */
    public static long targetSize(int width, int height, Object target, Object scale, Object maxSize) {
        // Example: 1920 x 1080 packs to (1920 << 32) | 1080; masking the height stops a negative
        // height from sign-extending over the width bits.
        return ((long) width << 32) | (height & 4294967295L);
    }

    public static double scaleFactor(int width, int height, int dstWidth, int dstHeight, Object scale, Object maxSize) {
        double w = (double) dstWidth / width;
        double h = (double) dstHeight / height;
        // Example: source 100 x 50 into 200 x 200 gives w = 2 and h = 4; FILL takes 4 so the
        // target is covered, and any other scale takes 2 so the image fits.
        return "FILL".equals(String.valueOf(scale)) ? Math.max(w, h) : Math.min(w, h);
    }
}
