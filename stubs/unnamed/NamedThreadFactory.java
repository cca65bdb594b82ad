// Stand-in for okhttp3.internal.Util.threadFactory(name, daemon) under its inlined name: hands on to okhttp.
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory real;

    public NamedThreadFactory(String name, boolean daemon) {
        real = okhttp3.internal.Util.threadFactory(name, daemon);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return real.newThread(runnable);
    }
}
