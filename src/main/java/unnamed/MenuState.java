/*
 * Holds the global flag for the extras menu tab, plus two thin wrappers around Kotlin library
 * helpers.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.internal.ProgressionUtilKt;

/** Global-menu state (the hidden "extras" tab), plus R8-merged Kotlin result/progression outlines. */
public final class MenuState {
    /**
     * A plain static field with no synchronization, so it is read and written from one thread.
     */
    public static boolean extrasVisible;

    private MenuState() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static int progressionLastElement(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
