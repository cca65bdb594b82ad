// Stand-in for the DNS cache shared by the DoH client (inlined library code): host → addresses, and the interceptor that drops a failing host.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class DnsCacheRegistry {
    public static final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();
    public static final DnsCacheInterceptor interceptor = new DnsCacheInterceptor();

    private DnsCacheRegistry() {}
}
