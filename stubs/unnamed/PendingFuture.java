// Stand-in for the media3 session command future (compile-only: TaskRunnable kind 28).
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class PendingFuture extends CompletableFuture {
}
