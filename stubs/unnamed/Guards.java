// Stand-in for media3 Assertions.checkArgument under an R8 name; closeFinally hands on to kotlin.io.CloseableKt.
package unnamed;

import java.io.Closeable;

public final class Guards {
    private Guards() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
