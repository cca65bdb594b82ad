// Stand-in for media3 Assertions.checkArgument and kotlin.io.CloseableKt.closeFinally under an R8 name.
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class Guards {
    private Guards() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            if (cause == null) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
            cause.addSuppressed(e);
        }
    }
}
