/*
 * Static pass-throughs with no logic of their own. Both equality helpers go to
 * Intrinsics.areEqual, which treats two nulls as equal and otherwise uses equals. The file helpers
 * delegate straight to Log2. dismissedVersion is plain process-wide state, lost when the process
 * ends.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/** R8-merged helpers: Kotlin intrinsics, the licence file store (same as Log2's), the dismissed update version. */
public final class ViewRequired {
    /** Update version the user dismissed in this process (not offered again unless forced). */
    public static String dismissedVersion;

    private ViewRequired() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void throwUninitialized(String name) {
        // Always throws UninitializedPropertyAccessException naming the lateinit property read
        // before assignment.
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static String readFile(Context context, String name) {
        return Log2.readFile(context, name);
    }

    public static boolean writeFile(Context context, String name, String text) {
        return Log2.writeFile(context, name, text);
    }

    public static File findFile(Context context, String name) {
        return Log2.getFile(context, name);
    }

    public static String resolveName(String name) {
        return Log2.backupName(name);
    }
}
