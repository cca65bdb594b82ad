// Stand-in for the inlined okhttp3.Dispatcher (R8-exposed maxRequests field): hands on to a real okhttp3.Dispatcher.
package unnamed;

import okhttp3.Dispatcher;

public final class RequestDispatcher {
    public final Dispatcher dispatcher = new Dispatcher();
    public int maxRequests = 64;

    /** Inlined default-argument shim of the original; the real Dispatcher needs nothing here. */
    public static void applyDefaults(RequestDispatcher dispatcher, Object a, Object b, Object c, int mask) {
    }

    public void dispatchQueued() {
        dispatcher.setMaxRequests(maxRequests);
    }
}
