// Stand-in for the MediaSessionCompat impl layer as MediaButtonReceiver walks it.
package unnamed;

public final class SessionHandler {
    public final Object controllerHolder;

    public SessionHandler(Object controllerHolder) {
        this.controllerHolder = controllerHolder;
    }
}
